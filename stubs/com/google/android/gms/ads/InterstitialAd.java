// Stand-in for Google Mobile Ads (com.google.android.gms.ads): an interstitial that loads when the
// network is connected and shows a plain placeholder dialog (standin.PlaceholderInterstitial).
package com.google.android.gms.ads;

import android.content.Context;

import standin.PlaceholderInterstitial;

public class InterstitialAd extends PlaceholderInterstitial {
    /** Google's code for a request that failed for want of a network. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        requestAd();
    }

    @Override
    protected String adId() {
        return adUnitId;
    }

    @Override
    protected void onPlaceholderLoaded() {
        listener.onAdLoaded();
    }

    @Override
    protected void onPlaceholderFailed() {
        listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
    }

    @Override
    protected void onPlaceholderOpened() {
        listener.onAdOpened();
    }

    @Override
    protected void onPlaceholderClosed() {
        listener.onAdClosed();
    }
}
