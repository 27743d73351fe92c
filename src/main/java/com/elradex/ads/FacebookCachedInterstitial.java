/*
 * Preloads a Facebook interstitial that AdManager.showInterstitial tries second, after the backup
 * Facebook ad and before the AdMob one. It follows the backup class's lifecycle: load drops an ad
 * cached past the age limit and requests one when none is cached or loading, load errors start the
 * AdMob preload, and showAd consumes the ad and passes the dismiss callback to the close event.
 * Its own placement and flags let both Facebook ads be cached at once.
 */
package com.elradex.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookCachedInterstitial {
    private InterstitialAd interstitialAd;
    private static FacebookCachedInterstitial instance;
    private boolean loading = false;
    private boolean loaded = false;
    private DismissCallback callback;
    /**
     * Set only in onAdLoaded and compared against the clock in expireIfStale.
     */
    private long loadedAt = 0;

    private FacebookCachedInterstitial() {
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext(), "YOUR_FACEBOOK_PLACEMENT_ID_1");
        setupListener();
    }

    public static FacebookCachedInterstitial getInstance() {
        if (instance == null) {
            instance = new FacebookCachedInterstitial();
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
                // A failed Facebook load falls back to preloading the AdMob ad so showInterstitial
                // still has a third option.
                AdmobInterstitialManager.getInstance().load();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                loaded = true;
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
        // Without a cached ad the call is a no-op and the callback is not invoked.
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
     * Example: if loadedAt is 10,800,500 ms in the past, expireIfStale resets loaded, so this call
     * sends a new request instead of returning early.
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
        // Strictly more than 3 × 3,600,000 ms must have elapsed; exactly that age keeps the ad.
        if (System.currentTimeMillis() - loadedAt > 10800000L) {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            // A destroyed ad can't load again, so the next request goes through a new one.
            interstitialAd = new InterstitialAd(AdManager.getInstance().getContext(), "YOUR_FACEBOOK_PLACEMENT_ID_1");
            // Reattaching the listener is required because the listener belongs to the discarded
            // object.
            setupListener();
            loaded = false;
        }
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
