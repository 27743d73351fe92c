/*
 * Checks which id a banner placement serves for each requested first network: a placement with
 * both ids follows the model, one with a single id falls back to it, and an unknown key or null
 * container adds nothing.
 */
package com.elradex.ads;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.wifi.adsdk.consts.WiFiADModel;

import org.junit.Test;

public class BannerTest extends AdTestBase {
    /**
     * Uses a new container per call and requires exactly one child, whose text reads "key: id".
     */
    private String banner(String key, WiFiADModel model) {
        FrameLayout container = new FrameLayout(app);
        AdManager.getInstance().showBannerAd(app, container, key, model, true, null);
        assertEquals(key, 1, container.getChildCount());
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void mixedPlacementShowsTheIdOfTheModelAskedFirst() {
        // wifi_info and auto_scan carry both a Facebook and an Admob id, so the model alone
        // decides which one is shown.
        assertEquals("wifi_info: YOUR_FACEBOOK_PLACEMENT_ID_4", banner("wifi_info", WiFiADModel.FACEBOOK));
        assertEquals("wifi_info: YOUR_ADMOB_UNIT_ID_1", banner("wifi_info", WiFiADModel.ADMOB));
        assertEquals("auto_scan: YOUR_FACEBOOK_PLACEMENT_ID_5", banner("auto_scan", WiFiADModel.FACEBOOK));
        assertEquals("auto_scan: YOUR_ADMOB_UNIT_ID_3", banner("auto_scan", WiFiADModel.ADMOB));
    }

    @Test
    public void singleNetworkPlacementsFallBackToTheIdTheyHave() {
        // Asking for Facebook on a placement with only an Admob id still fills the banner with the
        // Admob id, and the reverse holds for device_info.
        assertEquals("speed_result: YOUR_ADMOB_UNIT_ID_2", banner("speed_result", WiFiADModel.FACEBOOK));
        assertEquals("device_info: YOUR_FACEBOOK_PLACEMENT_ID_7", banner("device_info", WiFiADModel.ADMOB));
    }

    @Test
    public void unknownKeyAndNullContainerShowNothing() {
        FrameLayout container = new FrameLayout(app);
        AdManager.getInstance().showBannerAd(app, container, "no_such_key", WiFiADModel.FACEBOOK, true, null);
        assertEquals(0, container.getChildCount());
        // No assertion follows: the call returning without an exception is the check.
        AdManager.getInstance().showBannerAd(app, null, "wifi_info", WiFiADModel.FACEBOOK, true, null);
    }
}
