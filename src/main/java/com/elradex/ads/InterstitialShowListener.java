package com.elradex.ads;

/**
 * Told by AdManager.showInterstitial whether a preloaded interstitial was shown: true once it is
 * dismissed, false at once when none is loaded.
 */
public interface InterstitialShowListener {
    void onComplete(boolean shown);
}
