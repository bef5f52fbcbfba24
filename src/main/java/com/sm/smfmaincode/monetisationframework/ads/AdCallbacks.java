/*
 * Declares four ad event hooks, for load, show, close and failure.
 */
package com.sm.smfmaincode.monetisationframework.ads;

public interface AdCallbacks
{
    void loadAds();
    void showAds();
    void closeAds();
    void failAds();
}
