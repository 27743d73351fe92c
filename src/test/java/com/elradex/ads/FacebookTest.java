/*
 * Checks how AdManager.showInterstitial chooses among the loaded Facebook backup, Facebook cached
 * and Admob interstitials. It also checks that a failed Facebook load starts an Admob load, and
 * that a Facebook ad older than three hours is requested again. The Facebook block ad must show as
 * soon as it loads, while the duplicate ad waits for showAd; both fail offline.
 */
package com.elradex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

public class FacebookTest extends AdTestBase {
    @Test
    public void showInterstitialPicksBackupThenCachedThenAdmob() {
        FacebookCachedInterstitial.getInstance().load();
        FacebookBackupInterstitial.getInstance().load();
        AdmobInterstitialManager.getInstance().load();
        // One idle answers all three queued loads together.
        idle();
        // The order expected from successive calls: the backup ad first, then the cached one, then
        // Admob; each show uses up that ad, so the next call falls to the next source.
        String[] expected = {"YOUR_FACEBOOK_PLACEMENT_ID_3", "YOUR_FACEBOOK_PLACEMENT_ID_1", "YOUR_ADMOB_UNIT_ID_4"};
        for (String id : expected) {
            Recorder recorder = new Recorder();
            AdManager.getInstance().showInterstitial(recorder);
            // Nothing is reported while the dialog is open; "complete:true" arrives only after it
            // is closed.
            assertEquals(List.of(), recorder.calls);
            assertEquals("Ad\n" + id, closeShownAd());
            assertEquals(List.of("complete:true"), recorder.calls);
        }
        Recorder recorder = new Recorder();
        AdManager.getInstance().showInterstitial(recorder);
        // With every ad used up, false is reported at once and no dialog opens.
        assertEquals(List.of("complete:false"), recorder.calls);
        assertNull(closeShownAd());
    }

    @Test
    public void showInterstitialTakesANullListener() {
        // With nothing loaded and a null listener, the call must simply return.
        AdManager.getInstance().showInterstitial(null);
        FacebookCachedInterstitial.getInstance().load();
        idle();
        AdManager.getInstance().showInterstitial(null);
        assertEquals("Ad\nYOUR_FACEBOOK_PLACEMENT_ID_1", closeShownAd());
    }

    @Test
    public void facebookFailureStartsTheAdmobLoad() {
        assertFailureStartsAdmob(() -> FacebookCachedInterstitial.getInstance().load(),
                () -> FacebookCachedInterstitial.getInstance().isLoaded());
        assertFailureStartsAdmob(() -> FacebookBackupInterstitial.getInstance().load(),
                () -> FacebookBackupInterstitial.getInstance().isLoaded());
    }

    private void assertFailureStartsAdmob(Runnable load, BooleanSupplier loaded) {
        // Uses up the Admob ad that an earlier run loaded, so this run's load is seen.
        AdmobInterstitialManager.getInstance().showAd(() -> { });
        closeShownAd();
        setOnline(false);
        load.run();
        // Delivers only the queued offline Facebook failure, so any Admob load it starts is still
        // pending when the network comes back.
        shadowOf(Looper.getMainLooper()).runOneTask(); // only the Facebook answer, offline
        setOnline(true);
        // False here shows the Admob load has not answered yet, so the true after idle comes from
        // the load started by the Facebook failure.
        assertFalse(AdmobInterstitialManager.getInstance().isLoaded());
        idle();
        assertFalse(loaded.getAsBoolean());
        assertTrue(AdmobInterstitialManager.getInstance().isLoaded());
    }

    @Test
    @Config(instrumentedPackages = "com.elradex.ads")
    public void adOlderThanThreeHoursIsRequestedAgain() {
        assertExpiresAfterThreeHours(() -> FacebookCachedInterstitial.getInstance().load(),
                () -> FacebookCachedInterstitial.getInstance().isLoaded());
        assertExpiresAfterThreeHours(() -> FacebookBackupInterstitial.getInstance().load(),
                () -> FacebookBackupInterstitial.getInstance().isLoaded());
    }

    private void assertExpiresAfterThreeHours(Runnable load, BooleanSupplier loaded) {
        load.run();
        idle();
        assertTrue(loaded.getAsBoolean());
        // At an age of exactly three hours (10,800,000 ms), load keeps the loaded ad.
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        load.run();
        assertTrue(loaded.getAsBoolean());
        // At 10,800,001 ms, load drops the ad at once and requests a new one, which is loaded only
        // after idle.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        load.run();
        assertFalse(loaded.getAsBoolean());
        idle();
        assertTrue(loaded.getAsBoolean());
    }

    @Test
    public void blockAdShowsAsSoonAsItLoads() {
        Recorder recorder = new Recorder();
        FacebookBlockInterstitial.getInstance().load(recorder);
        idle();
        // Only load is called, yet the dialog is open, and no "loaded" callback precedes
        // "dismissed".
        assertEquals("Ad\nYOUR_FACEBOOK_PLACEMENT_ID_2", closeShownAd());
        assertEquals(List.of("dismissed"), recorder.calls);
    }

    @Test
    public void duplicateAdLoadsThenShowsOnDemand() {
        Recorder recorder = new Recorder();
        FacebookDuplicateInterstitial ad = FacebookDuplicateInterstitial.getInstance();
        ad.load(recorder);
        idle();
        assertEquals(List.of("loaded"), recorder.calls);
        assertTrue(ad.isLoaded());
        ad.showAd();
        // The placeholder may name either of two placement ids, so both are accepted.
        assertTrue(closeShownAd().matches("Ad\nYOUR_FACEBOOK_PLACEMENT_ID_[12]"));
        assertEquals(List.of("loaded", "dismissed"), recorder.calls);
        // Showing uses up the ad.
        assertFalse(ad.isLoaded());
    }

    @Test
    public void onDemandFacebookAdsFailOffline() {
        setOnline(false);
        Recorder block = new Recorder();
        Recorder duplicate = new Recorder();
        FacebookBlockInterstitial.getInstance().load(block);
        FacebookDuplicateInterstitial.getInstance().load(duplicate);
        idle();
        assertEquals(List.of("failed"), block.calls);
        assertEquals(List.of("failed"), duplicate.calls);
        // Neither failed load opens a dialog.
        assertNull(closeShownAd());
    }
}
