// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served on Maven Central): an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
