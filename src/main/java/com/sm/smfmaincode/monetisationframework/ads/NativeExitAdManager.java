/*
 * Wraps a native exit ad view taken from the activity's layout and reports whether that view could
 * show an ad. Both preloadAd and a show attempt that finds nothing loaded go through loadAdDialog.
 * That method binds the view and its callbacks once and then starts another load, so a failed show
 * also acts as a reload. adShown tracks the last show, and dialogLoading tracks whether a load is
 * in progress.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;

import com.sm.phoneringtones.R;

public class NativeExitAdManager {
    public   boolean adShown=false;
   public Activity activity;
    AdMobNativeExitDialog exitDialog;
    public    boolean dialogLoading=false;
    ExitAdListener listener;

    public interface ExitAdListener {
        void onExitConfirmed();
    }




    public NativeExitAdManager(Activity activity) {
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


            // The activity's current layout must contain this view, because findViewById returns
            // null otherwise. The callbacks are attached only on this first lookup.
            if (exitDialog == null) {
                exitDialog = activity.findViewById(R.id.native_exit_dialog);


                exitDialog.setAdMobNativeFullScreenInterface(new AdMobNativeExitDialog.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLoadFinished() {
                        dialogLoading = false;

                    }

                    @Override
                    public void onExitClicked() {
                        // There is no null check here, so setListener must run before the user can
                        // tap exit.
                        listener.onExitConfirmed();

                    }
                });
            }
            dialogLoading = true;
            exitDialog.loadAd(activity, "YOUR_EXIT_NATIVE_AD_UNIT_ID");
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
    public void dismissAd() {
        if (exitDialog != null) {
            adShown = false;
            exitDialog.closeAd();
        }
    }

    public boolean isDialogShowing() {
        return exitDialog != null && exitDialog.isShowing;
    }
    public void setListener(ExitAdListener listener) {
        this.listener = listener;
    }

}
