/*
 * Adds nothing to AdMobNativeAdView: it has the same layout, loading and callbacks, and a type of
 * its own so a layout can hold a second full-screen ad.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second native full-screen interstitial, driven by NativeFullScreenInterstitial2Loader.
 */
public class AdMobNativeFullScreenInterstitial2 extends AdMobNativeAdView {

    public AdMobNativeFullScreenInterstitial2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
