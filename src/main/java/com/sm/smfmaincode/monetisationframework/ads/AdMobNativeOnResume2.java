/*
 * Identical to AdMobNativeAdView apart from its type, giving the second on-resume slot a class
 * distinct from the first.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second on-resume native ad, driven by NativeOnResume2Loader.
 */
public class AdMobNativeOnResume2 extends AdMobNativeAdView {

    public AdMobNativeOnResume2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
