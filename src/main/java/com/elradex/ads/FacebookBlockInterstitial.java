/*
 * Loads one Facebook interstitial on demand and shows it as soon as it loads, with no separate
 * show step. load records the BlockCallback and sends a request; onAdLoaded displays the ad, and
 * the callback hears onDismissed when it closes or onFailed on a load error. Only a loading flag
 * is kept, so there is no cached state to query.
 */
package com.elradex.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.wifi.adsdk.log.AdLog;

public class FacebookBlockInterstitial {
    private InterstitialAd interstitialAd;
    private BlockCallback callback;
    private static FacebookBlockInterstitial instance;
    /**
     * Sole guard against overlapping requests; it is cleared on load success or error.
     */
    private boolean loading = false;

    private FacebookBlockInterstitial() {
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext(), "YOUR_FACEBOOK_PLACEMENT_ID_2");
        setupListener();
    }

    public static FacebookBlockInterstitial getInstance() {
        if (instance == null) {
            instance = new FacebookBlockInterstitial();
        }
        return instance;
    }

    private void setupListener() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // This is the first callback the caller hears on success, since display happens
                // without an onLoaded step.
                if (null != callback) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdLog.log("InterstitialBlockAdManager load onError : " + adError.getErrorMessage());
                // Clearing loading lets a later load call retry.
                loading = false;
                if (null != callback) {
                    callback.onFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdLog.log("InterstitialBlockAdManager onAdLoaded success");
                loading = false;
                // Showing straight from the load callback means the caller gets no loaded signal
                // and no chance to defer display.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Calls during a request are ignored, callback included, so the first caller's callback gets
     * the result. A synchronous exception reports onFailed immediately.
     */
    public void load(BlockCallback callback) {
        if (!loading) {
            loading = true;
            this.callback = callback;
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                loading = false;
                this.callback.onFailed();
                AdLog.error(Log.getStackTraceString(e));
            }
        }
    }

    public interface BlockCallback {
        void onDismissed();

        void onFailed();
    }
}
