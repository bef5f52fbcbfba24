/*
 * Reports whether an app open ad load succeeded or failed.
 */
package com.sm.smfmaincode.monetisationframework.ads;

public interface AppOpenAdListener {
    void onAdLoaded();
    void onAdFailed();
}
