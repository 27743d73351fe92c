/*
 * Before each test, the static instance of each listed library class is set back to null. The
 * Robolectric application and its initially active network are taken, and AdManager.init runs on
 * the fresh objects. Subclasses switch connectivity with setOnline and call idle to let posted
 * load and dismiss answers run. They read and close the shown placeholder dialog with
 * closeShownAd, and compare the callback order that Recorder collects as strings.
 */
package com.elradex.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wifi.adsdk.AdSdk;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts each test from fresh singletons and AdManager.init, as the host app's onCreate does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Application app;
    private ConnectivityManager connectivity;
    private NetworkInfo connectedNetwork;

    @Before
    public void freshLibrary() throws Exception {
        // Each class must declare a static field named instance, or getDeclaredField throws
        // NoSuchFieldException and every test fails in setup; AdSdk.getInstance, for one, builds a
        // new object once that field is null.
        for (Class<?> singleton : new Class<?>[]{AdManager.class, AdSdk.class,
                AdmobBlockInterstitial.class, AdmobInterstitialManager.class,
                FacebookBackupInterstitial.class, FacebookBlockInterstitial.class,
                FacebookCachedInterstitial.class, FacebookDuplicateInterstitial.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        connectivity = app.getSystemService(ConnectivityManager.class);
        // Kept so setOnline(true) can restore this same connected NetworkInfo after
        // setOnline(false) replaced it with null.
        connectedNetwork = connectivity.getActiveNetworkInfo();
        AdManager.getInstance().init(app);
    }

    protected void setOnline(boolean online) {
        // A null active network makes the placeholder's requestAd report failure, since it loads
        // only on a non-null, connected NetworkInfo.
        shadowOf(connectivity).setActiveNetworkInfo(online ? connectedNetwork : null);
    }

    protected static void idle() {
        // Loads answer through tasks posted to the main looper, so nothing loads until this runs
        // them all.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Close on the placeholder ad on screen and returns its text, or null if none shows. */
    protected static String closeShownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // Depends on the placeholder layout: the panel is the content's first child, with the
        // label at index 0 and the Close button at index 1.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ViewGroup panel = (ViewGroup) content.getChildAt(0);
        String shown = ((TextView) panel.getChildAt(0)).getText().toString();
        panel.getChildAt(1).performClick();
        // Dialog delivers its dismiss listener as a message, so the dismissal callback only
        // reaches the library after this idle.
        idle();
        return shown;
    }

    /** Records every callback the library makes, in order. */
    protected static class Recorder implements InterstitialShowListener,
            AdmobBlockInterstitial.BlockCallback, FacebookBlockInterstitial.BlockCallback,
            FacebookDuplicateInterstitial.DuplicateCallback {
        /**
         * Holds entries such as "complete:true", "loaded", "dismissed" or "failed" in arrival
         * order; tests compare the whole list, so an extra or missing callback fails them.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onComplete(boolean shown) {
            calls.add("complete:" + shown);
        }

        @Override
        public void onLoaded() {
            calls.add("loaded");
        }

        @Override
        public void onDismissed() {
            calls.add("dismissed");
        }

        @Override
        public void onFailed() {
            calls.add("failed");
        }
    }
}
