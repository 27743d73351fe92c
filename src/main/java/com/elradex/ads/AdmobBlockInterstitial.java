/*
 * Wraps one AdMob interstitial that is loaded on demand and reports each stage to a single
 * BlockCallback. load records the callback and sends a request; the SDK listener then clears the
 * loading flag and calls onLoaded or onFailed. After the caller runs showAd, onDismissed fires
 * when the ad closes. The Context comes from AdManager, so AdManager.init must run first.
 */
package com.elradex.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wifi.adsdk.log.AdLog;

public class AdmobBlockInterstitial {
    private InterstitialAd interstitialAd;
    private BlockCallback callback;
    private static AdmobBlockInterstitial instance;
    /**
     * loading keeps a second request from starting while one is in flight; loaded is written by
     * the listener but not read in this class.
     */
    private boolean loading = false;
    private boolean loaded = false;

    private AdmobBlockInterstitial() {
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext());
        interstitialAd.setAdUnitId("YOUR_ADMOB_UNIT_ID_5");
        setupListener();
    }

    public static AdmobBlockInterstitial getInstance() {
        if (instance == null) {
            instance = new AdmobBlockInterstitial();
        }
        return instance;
    }

    private void setupListener() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Clearing loaded on close marks the shown ad as used before the caller hears
                // onDismissed.
                loaded = false;
                if (null != callback) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdLog.log("InterstitialBlockAdManager load onError : " + errorCode);
                // Clearing loading here lets the next load call send a new request.
                loading = false;
                loaded = false;
                if (null != callback) {
                    callback.onFailed();
                }
            }

            @Override
            public void onAdLoaded() {
                AdLog.log("InterstitialBlockAdManager onAdLoaded success");
                loading = false;
                loaded = true;
                if (null != callback) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    /**
     * No loaded check is made, so this relies on the caller waiting for onLoaded.
     */
    public void showAd() {
        interstitialAd.show();
    }

    /**
     * While a request is in flight the call is ignored along with its callback, so the earlier
     * callback receives the result. A synchronous exception resets both flags and reports onFailed
     * right away.
     */
    public void load(BlockCallback callback) {
        if (!loading) {
            loading = true;
            this.callback = callback;
            try {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                loading = false;
                loaded = false;
                this.callback.onFailed();
                AdLog.error(Log.getStackTraceString(e));
            }
        }
    }

    public interface BlockCallback {
        void onLoaded();

        void onDismissed();

        void onFailed();
    }
}
