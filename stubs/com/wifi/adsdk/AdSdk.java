// Stand-in for the banner ad mediation SDK (com.wifi.adsdk), which no registry serves: it keeps the
// placements by key and fills a container with one plain placeholder banner naming the id it serves.
package com.wifi.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.wifi.adsdk.consts.WiFiADModel;
import com.wifi.adsdk.log.AdLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdSdk {
    private static AdSdk instance;

    private final Map<String, Placement> placements = new LinkedHashMap<>();

    public static synchronized AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public void init(Context context, String appId, List<Placement> placements) {
        this.placements.clear();
        for (Placement placement : placements) {
            this.placements.put(placement.key, placement);
        }
        AdLog.log("init " + appId + " with placements " + this.placements.keySet());
    }

    public void show(AdInfo info) {
        Placement placement = placements.get(info.key);
        if (placement == null) {
            AdLog.error("no placement registered for key " + info.key);
            return;
        }
        String facebookId = placement.facebookIds.isEmpty() ? null : placement.facebookIds.get(0);
        String id;
        if (info.firstAdModel == WiFiADModel.ADMOB) {
            id = placement.admobUnitId != null ? placement.admobUnitId : facebookId;
        } else {
            id = facebookId != null ? facebookId : placement.admobUnitId;
        }
        TextView banner = new TextView(info.context);
        banner.setText(info.key + ": " + id);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.rgb(21, 101, 192));
        banner.setTextColor(Color.WHITE);
        banner.setPadding(16, 24, 16, 24);
        info.container.removeAllViews();
        info.container.addView(banner);
    }

    public static class Placement {
        private String key;
        private final List<String> facebookIds = new ArrayList<>();
        private String admobUnitId;

        public void setKey(String key) {
            this.key = key;
        }

        public void addFacebookId(String id) {
            facebookIds.add(id);
        }

        public void setAdmobUnitId(String admobUnitId) {
            this.admobUnitId = admobUnitId;
        }
    }
}
