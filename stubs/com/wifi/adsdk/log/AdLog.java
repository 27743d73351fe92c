// Stand-in for the banner ad mediation SDK (com.wifi.adsdk): its logger, writing to android.util.Log.
package com.wifi.adsdk.log;

import android.util.Log;

public class AdLog {
    private static final String TAG = "AdSdk";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
