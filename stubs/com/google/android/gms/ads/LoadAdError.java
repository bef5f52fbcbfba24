// Stand-in for the AdMob SDK's LoadAdError (not the real SDK).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
