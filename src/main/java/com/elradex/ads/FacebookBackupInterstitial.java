/*
 * Holds one preloaded Facebook interstitial that AdManager.showInterstitial tries first. load
 * first expires an ad cached too long, then sends a request if none is cached or in flight, and
 * onAdLoaded stamps the time that check uses. Any load error, whether from the listener or thrown
 * by loadAd, asks AdmobInterstitialManager to preload its ad as a fallback. showAd consumes the
 * cached ad and reports dismissal through the given callback.
 */
package com.elradex.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookBackupInterstitial {
    private InterstitialAd interstitialAd;
    private static FacebookBackupInterstitial instance;
    private boolean loading = false;
    private boolean loaded = false;
    private DismissCallback callback;
    /**
     * Wall-clock milliseconds of the last successful load; read only while loaded is true.
     */
    private long loadedAt = 0;

    private FacebookBackupInterstitial() {
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext(), "YOUR_FACEBOOK_PLACEMENT_ID_3");
        setupListener();
    }

    public static FacebookBackupInterstitial getInstance() {
        if (instance == null) {
            instance = new FacebookBackupInterstitial();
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
                loaded = false;
                if (null != callback) {
                    callback.onDismissed();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loading = false;
                loaded = false;
                // Starts the AdMob fallback preload, which itself does nothing if AdMob already
                // has an ad or a request running.
                AdmobInterstitialManager.getInstance().load();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                loaded = true;
                // Stamped only on success, so a failed reload never resets the age of an earlier
                // ad.
                loadedAt = System.currentTimeMillis();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public void showAd(DismissCallback callback) {
        // With no cached ad nothing happens and the callback never runs.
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
     * Expiry runs before the loaded check: if 10,800,001 ms have passed since the stamp,
     * expireIfStale swaps in a new ad object and clears loaded, so this same call goes on to
     * request a fresh ad.
     */
    public void load() {
        expireIfStale();
        if (loaded) {
            return;
        }
        if (!loading) {
            loading = true;
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                loading = false;
                loaded = false;
                AdmobInterstitialManager.getInstance().load();
            }
        }
    }

    // A loaded ad is dropped after three hours
    private void expireIfStale() {
        if (!loaded) {
            return;
        }
        // The comparison is strict, so an ad exactly 10,800,000 ms (3 × 3,600,000) old is still
        // kept.
        if (System.currentTimeMillis() - loadedAt > 10800000L) {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            // A destroyed ad can't load again, so the next request goes through a new one.
            interstitialAd = new InterstitialAd(AdManager.getInstance().getContext(), "YOUR_FACEBOOK_PLACEMENT_ID_3");
            // The new object needs the listener reattached or its results would never update the
            // flags; loading is already false here because only a loaded ad reaches this point.
            setupListener();
            loaded = false;
        }
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
