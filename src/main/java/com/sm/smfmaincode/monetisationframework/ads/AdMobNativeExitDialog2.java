/*
 * Adds nothing to AdMobNativeExitDialog, exit button included; its separate type lets one layout
 * hold two exit ads apart.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second native exit ad, driven by NativeExitAdManager2.
 */
public class AdMobNativeExitDialog2 extends AdMobNativeExitDialog {

    public AdMobNativeExitDialog2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
