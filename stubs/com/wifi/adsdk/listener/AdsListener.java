// Stand-in for the banner ad mediation SDK (com.wifi.adsdk): the banner listener type, whose
// methods the library never calls.
package com.wifi.adsdk.listener;

public interface AdsListener {
}
