/*
 * Loads a Facebook interstitial whose placement is chosen randomly once, when the singleton is
 * built, and reports load results and dismissal to a DuplicateCallback. load stores the callback,
 * registers a test device with AdSettings and sends a request; the listener then sets loaded and
 * calls onLoaded or onFailed. The caller displays the ad with showAd after onLoaded, and
 * onDismissed follows when it closes.
 */
package com.elradex.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.wifi.adsdk.log.AdLog;

public class FacebookDuplicateInterstitial {
    private InterstitialAd interstitialAd;
    private DuplicateCallback callback;
    private static FacebookDuplicateInterstitial instance;
    private boolean loading = false;
    /**
     * Exposed through isLoaded; showAd neither checks nor clears it, so it resets only on
     * dismissal or a load error.
     */
    private boolean loaded = false;

    /**
     * (int)(Math.random() * 10) gives 0 to 9; the five odd values pick placement 1 and the five
     * even ones placement 2, so each has a one-in-two chance. Example: 0.37 becomes 3, which is
     * odd, so placement 1 is used for the life of this instance.
     */
    private FacebookDuplicateInterstitial() {
        // Picks one of two placements at random
        String placementId = (int) (Math.random() * 10) % 2 == 1
                ? "YOUR_FACEBOOK_PLACEMENT_ID_1"
                : "YOUR_FACEBOOK_PLACEMENT_ID_2";
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext(), placementId);
        setupListener();
    }

    public static FacebookDuplicateInterstitial getInstance() {
        if (instance == null) {
            instance = new FacebookDuplicateInterstitial();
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
                // Clearing loaded on close means a new load is needed before isLoaded reports true
                // again.
                loaded = false;
                if (null != callback) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdLog.log("InterstitialDuplicateAdManager load onError : " + adError.getErrorMessage());
                loading = false;
                loaded = false;
                if (null != callback) {
                    callback.onFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdLog.log("InterstitialDuplicateAdManager onAdLoaded success");
                loading = false;
                loaded = true;
                if (null != callback) {
                    callback.onLoaded();
                }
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
     * No loaded check is made, so callers wait for onLoaded or check isLoaded first.
     */
    public void showAd() {
        interstitialAd.show();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls while a request is in flight are ignored, callback included. The test device is
     * registered on each accepted call, before the request, and a synchronous exception resets
     * both flags and reports onFailed at once.
     */
    public void load(DuplicateCallback callback) {
        if (!loading) {
            loading = true;
            this.callback = callback;
            try {
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
                interstitialAd.loadAd();
            } catch (Exception e) {
                loading = false;
                loaded = false;
                this.callback.onFailed();
                AdLog.error(Log.getStackTraceString(e));
            }
        }
    }

    public interface DuplicateCallback {
        void onLoaded();

        void onDismissed();

        void onFailed();
    }
}
