/*
 * Uses the same wrapper pattern as the first exit ad manager, around a second view and ad unit.
 * showAd shows a loaded ad, or starts a new load and returns false, while preloadAd starts a load
 * early. It has no dismiss or showing check, so ExitDialogManager's close path does not reach it.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;

import com.sm.phoneringtones.R;

public class NativeExitAdManager2 {
    public   boolean adShown=false;
   public Activity activity;
    AdMobNativeExitDialog2 exitDialog;
    public    boolean dialogLoading=false;
    ExitAdListener2 listener;

    public interface ExitAdListener2 {
        void onExitConfirmed();
    }

    public NativeExitAdManager2(Activity activity) {
        this.activity = activity;
    }

 private boolean tryShowAd() {

        if (exitDialog != null && exitDialog.isAdLoaded()) {
            exitDialog.showAd();
            return true;
        } else {
            loadAdDialog();
            return false;
        }
}

    private void loadAdDialog() {
        if (activity != null) {
            // The lookup and the callback binding happen once; every later call only sets
            // dialogLoading and starts another load.
            if (exitDialog == null) {
                exitDialog = activity.findViewById(R.id.native_exit_dialog2);
                exitDialog.setAdMobNativeFullScreenInterface(new AdMobNativeExitDialog2.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onAdClosed() { }

                    @Override
                    public void onAdLoadFinished() { dialogLoading = false; }

                    // setListener has to be called before exit can be tapped, because listener is
                    // used here without a null check.
                    @Override
                    public void onExitClicked() { listener.onExitConfirmed(); }
                });
            }
            dialogLoading = true;
            exitDialog.loadAd(activity, "YOUR_EXIT_NATIVE_AD_UNIT_ID_2");
        }
    }

    public boolean showAd(Activity activity, String adTag) {
        if (tryShowAd()) {
            adShown = true;
            return true;
        }
        return false;
    }

    public void preloadAd() {
         loadAdDialog();
    }
    public void setListener(ExitAdListener2 listener) {
        this.listener = listener;
    }
}
