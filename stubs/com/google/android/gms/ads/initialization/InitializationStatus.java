// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads, not served on Maven
// Central).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
