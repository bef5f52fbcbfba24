// Stand-in for Meta Audience Network's AdSettings (not the real SDK): keeps the test device ids.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        // Only stored here; no stub ad reads this set, whereas the real SDK serves test ads to
        // these devices.
        testDevices.add(deviceIdHash);
    }
}
