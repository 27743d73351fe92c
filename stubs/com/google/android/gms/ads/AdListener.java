// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is served only as Android AARs
// that need Google Play services: the interstitial's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
