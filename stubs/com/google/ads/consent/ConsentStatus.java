// Stand-in for com.google.ads.consent.ConsentStatus (Google's consent SDK, not served on Maven Central).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
