// Stand-in for Google UMP's ConsentRequestParameters: how a consent update is asked.
package com.google.android.ump;

/**
 * Keeps only the under-age flag, readable only through toString, whereas UMP's class exposes
 * isTagForUnderAgeOfConsent.
 */
public class ConsentRequestParameters {
    private final boolean underAge;

    ConsentRequestParameters(boolean underAge) {
        this.underAge = underAge;
    }

    @Override
    public String toString() {
        return "tagForUnderAgeOfConsent=" + underAge;
    }

    public static class Builder {
        private boolean underAge;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            this.underAge = underAge;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(underAge);
        }
    }
}
