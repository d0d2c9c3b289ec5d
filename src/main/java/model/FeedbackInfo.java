/*
 * Mutable holder of the sender's user id and their feedback message.
 */
package model;

/**
 * What the feedback mail carries: who sends it and what they say.
 */
public final class FeedbackInfo {
    public String userId;
    public String message;
}
