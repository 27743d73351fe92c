/*
 * Keeps one AdMob interstitial preloaded as the last choice in AdManager.showInterstitial and as
 * the fallback the Facebook interstitial classes request when their own load fails. load sends a
 * request only when no ad is cached and none is in flight, and the listener marks success. showAd
 * consumes the cached ad and hands the DismissCallback to the close event. Load failures are only
 * logged; no caller is notified.
 */
package com.elradex.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wifi.adsdk.log.AdLog;

public class AdmobInterstitialManager {
    private InterstitialAd interstitialAd;
    private static AdmobInterstitialManager instance;
    private boolean loading = false;
    private boolean loaded = false;
    private DismissCallback callback;

    private AdmobInterstitialManager() {
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext());
        interstitialAd.setAdUnitId("YOUR_ADMOB_UNIT_ID_4");
        setupListener();
    }

    public static AdmobInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitialManager();
        }
        return instance;
    }

    private void setupListener() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // loaded was already cleared in showAd, so this only matters for a close that did
                // not go through showAd.
                loaded = false;
                if (null != callback) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdLog.log("InterstitialBlockAdManager load onError : " + errorCode);
                // With no ad and no request left, the next load call starts over.
                loading = false;
                loaded = false;
            }

            @Override
            public void onAdLoaded() {
                AdLog.log("InterstitialBlockAdManager onAdLoaded success");
                loading = false;
                loaded = true;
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
     * Does nothing when no ad is cached, and the callback then never runs, which is why AdManager
     * checks isLoaded first. Clearing loaded before show keeps a second call from showing the same
     * ad.
     */
    public void showAd(DismissCallback callback) {
        if (loaded) {
            this.callback = callback;
            loaded = false;
            interstitialAd.show();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A cached ad or a pending request makes this a no-op, so repeated fallback calls from the
     * Facebook classes don't replace or duplicate a load.
     */
    public void load() {
        if (loaded) {
            return;
        }
        if (!loading) {
            loading = true;
            try {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                loading = false;
                loaded = false;
                AdLog.error(Log.getStackTraceString(e));
            }
        }
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
