// Stand-in for Facebook Audience Network (com.facebook.ads): an interstitial that loads when the
// network is connected and shows a plain placeholder dialog (standin.PlaceholderInterstitial).
package com.facebook.ads;

import android.content.Context;

import standin.PlaceholderInterstitial;

public class InterstitialAd extends PlaceholderInterstitial implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean destroyed = false;

    public InterstitialAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** A destroyed ad is finished: it loads nothing again. */
    public void loadAd() {
        if (!destroyed) {
            requestAd();
        }
    }

    public void destroy() {
        destroyed = true;
        dropAd();
    }

    @Override
    protected String adId() {
        return placementId;
    }

    @Override
    protected void onPlaceholderLoaded() {
        listener.onAdLoaded(this);
    }

    @Override
    protected void onPlaceholderFailed() {
        listener.onError(this, new AdError("Network Error"));
    }

    @Override
    protected void onPlaceholderOpened() {
        listener.onInterstitialDisplayed(this);
    }

    @Override
    protected void onPlaceholderClosed() {
        listener.onInterstitialDismissed(this);
    }
}
