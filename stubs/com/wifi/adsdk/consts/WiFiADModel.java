// Stand-in for the banner ad mediation SDK (com.wifi.adsdk): which network a banner tries first.
package com.wifi.adsdk.consts;

public enum WiFiADModel {
    FACEBOOK,
    ADMOB
}
