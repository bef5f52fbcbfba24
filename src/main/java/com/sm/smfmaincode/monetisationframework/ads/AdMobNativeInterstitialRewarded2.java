/*
 * Same as the base native ad view, as a distinct type for the second rewarded slot; callers use
 * the base callbacks interface.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second rewarded native ad, driven by NativeInterstitialRewarded2Loader.
 */
public class AdMobNativeInterstitialRewarded2 extends AdMobNativeAdView {

    public AdMobNativeInterstitialRewarded2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
