/*
 * Registers the app's ad placements with AdSdk and routes banner and interstitial display
 * requests. init stores the Context that each interstitial class's constructor reads, so init must
 * run before any of them first calls getInstance. It builds one Placement per screen key, each
 * with optional Facebook IDs and an optional AdMob unit, then hands the list and the app ID to
 * AdSdk. showInterstitial tries three preloaded interstitials in a fixed order and tells the
 * listener whether one was shown.
 */
package com.elradex.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.wifi.adsdk.AdInfo;
import com.wifi.adsdk.AdSdk;
import com.wifi.adsdk.consts.WiFiADModel;
import com.wifi.adsdk.listener.AdsListener;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get a single
     * instance.
     */
    private static AdManager instance;

    /**
     * Each array holds the Facebook placement IDs for one placement key, and keys may share an
     * array, as auto_scan reuses SIGNAL_INFO_FACEBOOK_IDS.
     */
    private static final String[] WIFI_INFO_FACEBOOK_IDS = {"YOUR_FACEBOOK_PLACEMENT_ID_4"};
    private static final String[] SIGNAL_INFO_FACEBOOK_IDS = {"YOUR_FACEBOOK_PLACEMENT_ID_5"};
    private static final String[] DO_SCAN_FACEBOOK_IDS = {"YOUR_FACEBOOK_PLACEMENT_ID_6"};
    private static final String[] DEVICE_INFO_FACEBOOK_IDS = {"YOUR_FACEBOOK_PLACEMENT_ID_7"};
    private static final String[] RESERVED_FACEBOOK_IDS = {"YOUR_FACEBOOK_PLACEMENT_ID_8"};

    /**
     * Null until init runs; getContext hands this value to the interstitial constructors.
     */
    private Context context;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Must be called before the first getInstance of any interstitial class here, because their
     * constructors read the Context stored on the next line.
     */
    public void init(Context context) {
        this.context = context;
        List<AdSdk.Placement> placements = new ArrayList<>();

        placements.add(buildPlacementWithUnit(
                "wifi_info",
                WIFI_INFO_FACEBOOK_IDS,
                "YOUR_ADMOB_UNIT_ID_1"));

        // Passing null Facebook IDs makes buildPlacementWithUnit skip its loop, so speed_result
        // carries only an AdMob unit.
        placements.add(buildPlacementWithUnit(
                "speed_result",
                null,
                "YOUR_ADMOB_UNIT_ID_2"));

        placements.add(buildPlacementWithUnit(
                "signal_info",
                SIGNAL_INFO_FACEBOOK_IDS,
                "YOUR_ADMOB_UNIT_ID_1"));

        placements.add(buildPlacementWithUnit(
                "do_scan",
                DO_SCAN_FACEBOOK_IDS,
                "YOUR_ADMOB_UNIT_ID_3"));

        placements.add(buildPlacementWithUnit(
                "auto_scan",
                SIGNAL_INFO_FACEBOOK_IDS,
                "YOUR_ADMOB_UNIT_ID_3"));

        // buildPlacement sets no AdMob unit, so device_info has Facebook IDs only.
        placements.add(buildPlacement(
                "device_info",
                DEVICE_INFO_FACEBOOK_IDS));

        AdSdk.getInstance().init(context, "YOUR_ADMOB_APP_ID", placements);
    }

    /**
     * Null or empty fbIds leave a placement with just its key.
     */
    private AdSdk.Placement buildPlacement(String key, String[] fbIds) {
        AdSdk.Placement p = new AdSdk.Placement();
        p.setKey(key);
        if (fbIds != null && fbIds.length > 0) {
            for (String id : fbIds) {
                p.addFacebookId(id);
            }
        }
        return p;
    }

    private AdSdk.Placement buildPlacementWithUnit(String key, String[] fbIds, String admobUnit) {
        AdSdk.Placement p = new AdSdk.Placement();
        p.setKey(key);
        if (fbIds != null && fbIds.length > 0) {
            for (String id : fbIds) {
                p.addFacebookId(id);
            }
        }
        // A null or empty unit ID is skipped, so the placement gets no AdMob unit rather than an
        // empty one.
        if (!TextUtils.isEmpty(admobUnit)) {
            p.setAdmobUnitId(admobUnit);
        }
        return p;
    }

    /**
     * Returns before building an AdInfo when there is no container; otherwise every argument,
     * including a possibly null listener, is passed to AdSdk.show unchanged.
     */
    public void showBannerAd(Context context, FrameLayout adContainer, String key, WiFiADModel showFirstAdModel, boolean isLoadRightNow, AdsListener adsListener) {
        if (adContainer == null) {
            return;
        }
        AdInfo adInfo = new AdInfo(context);
        adInfo.setContainer(adContainer);
        adInfo.setFirstAdModel(showFirstAdModel);
        adInfo.setKey(key);
        adInfo.setLoadRightNow(isLoadRightNow);
        adInfo.setListener(adsListener);
        AdSdk.getInstance().show(adInfo);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Checks the backup Facebook ad, then the cached Facebook ad, then the AdMob ad, and shows
     * only the first that is loaded. The listener gets true once that ad is dismissed, not when it
     * appears, and false at once when none is loaded. Nothing here starts a load, so each class's
     * load must have run earlier.
     */
    public void showInterstitial(InterstitialShowListener listener) {
        if (FacebookBackupInterstitial.getInstance().isLoaded()) {
            FacebookBackupInterstitial.getInstance().showAd(new FacebookBackupInterstitial.DismissCallback() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onComplete(true);
                    }
                }
            });
        } else if (FacebookCachedInterstitial.getInstance().isLoaded()) {
            FacebookCachedInterstitial.getInstance().showAd(new FacebookCachedInterstitial.DismissCallback() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onComplete(true);
                    }
                }
            });
        } else if (AdmobInterstitialManager.getInstance().isLoaded()) {
            AdmobInterstitialManager.getInstance().showAd(new AdmobInterstitialManager.DismissCallback() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onComplete(true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onComplete(false);
            }
        }
    }
}
