// Stand-in for Play In-App Review's ReviewInfo: the token of one review flow (nothing of it is read).
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
