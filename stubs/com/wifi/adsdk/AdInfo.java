// Stand-in for the banner ad mediation SDK (com.wifi.adsdk): what one banner request carries.
package com.wifi.adsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.wifi.adsdk.consts.WiFiADModel;
import com.wifi.adsdk.listener.AdsListener;

public class AdInfo {
    final Context context;
    FrameLayout container;
    WiFiADModel firstAdModel;
    String key;
    boolean loadRightNow;
    AdsListener listener;

    public AdInfo(Context context) {
        this.context = context;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public void setFirstAdModel(WiFiADModel firstAdModel) {
        this.firstAdModel = firstAdModel;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLoadRightNow(boolean loadRightNow) {
        this.loadRightNow = loadRightNow;
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }
}
