/*
 * Checks the Admob preloaded interstitial and the Admob block interstitial: loading, showing on
 * request, the dismissal callback, a retry after an offline failure, and a load made while another
 * is still pending.
 */
package com.elradex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class AdmobTest extends AdTestBase {
    @Test
    public void preloadedAdShowsAndReportsItsDismissal() {
        AdmobInterstitialManager manager = AdmobInterstitialManager.getInstance();
        manager.load();
        idle();
        assertTrue(manager.isLoaded());
        Recorder recorder = new Recorder();
        manager.showAd(recorder::onDismissed);
        // showAd clears the loaded state at once, before the dialog is closed.
        assertFalse(manager.isLoaded());
        assertEquals("Ad\nYOUR_ADMOB_UNIT_ID_4", closeShownAd());
        // The callback comes only after Close is pressed, not when the ad opens.
        assertEquals(List.of("dismissed"), recorder.calls);
    }

    @Test
    public void failedPreloadCanBeRetried() {
        AdmobInterstitialManager manager = AdmobInterstitialManager.getInstance();
        // The offline load fails; the second load, made online, must still be accepted and
        // succeed.
        setOnline(false);
        manager.load();
        idle();
        assertFalse(manager.isLoaded());
        setOnline(true);
        manager.load();
        idle();
        assertTrue(manager.isLoaded());
    }

    @Test
    public void blockAdLoadsThenShowsOnDemand() {
        Recorder recorder = new Recorder();
        AdmobBlockInterstitial.getInstance().load(recorder);
        idle();
        assertEquals(List.of("loaded"), recorder.calls);
        AdmobBlockInterstitial.getInstance().showAd();
        assertEquals("Ad\nYOUR_ADMOB_UNIT_ID_5", closeShownAd());
        assertEquals(List.of("loaded", "dismissed"), recorder.calls);
    }

    @Test
    public void blockAdOfflineFailsAndIgnoresALoadInFlight() {
        setOnline(false);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        AdmobBlockInterstitial.getInstance().load(first);
        // Issued while the first load's answer is still queued: only the first recorder hears
        // "failed", and the second hears nothing.
        AdmobBlockInterstitial.getInstance().load(second);
        idle();
        assertEquals(List.of("failed"), first.calls);
        assertEquals(List.of(), second.calls);
    }
}
