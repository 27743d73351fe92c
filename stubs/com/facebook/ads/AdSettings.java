// Stand-in for Facebook Audience Network (com.facebook.ads): keeps the hashes of the test devices.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> TEST_DEVICES = new LinkedHashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        TEST_DEVICES.add(deviceIdHash);
    }
}
