/*
 * Runs the app's exit prompt as a fallback chain from one entry point, showExitDialog, which
 * either closes what is open or walks the chain. The chain tries the first native exit ad, then
 * the second, then the exit dialog with the first banner, which falls back to the second banner.
 * Ad setup runs after a delay, or at once through reloadAds. callCount is shared by every step and
 * limits how long a missing banner can hold the dialog back. exitDialogShowing records whether a
 * prompt is taken to be open.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.sm.phoneringtones.R;
import com.sm.smfmaincode.Utils;

public class ExitDialogManager {
    Activity activity;
    /**
     * Never set to true in this class; when true, the next showExitDialog closes everything and
     * clears it instead of showing a prompt.
     */
    public boolean exitRequested=false;
    /**
     * exitDialog is built once, by whichever of showFirstExitDialog or showSecondExitDialog first
     * gets past its banner check, and is reused on every later show.
     */
    Dialog exitDialog, noAdDialog,secondaryDialog;
    int selectedIndex = -1;
    /**
     * Each unavailable native exit ad adds one and each banner wait adds one, and showing the
     * dialog resets it to 0. Once it is above 5, the banner checks stop waiting.
     */
    int callCount=0;
    boolean adsEnabled = false;
    /**
     * Each load replaces these banners.
     */
    public AdView firstBannerAd;
    public AdView secondBannerAd;
    /**
     * Only slots 1 and 2 are ever set here, for the first and second banner. Each banner load
     * clears its slot until the new banner loads.
     */
    boolean[] adLoaded;
    /**
     * Set true by showExitDialog before the chain runs; cleared by the dismiss listeners of both
     * dialogs and by the close path.
     */
    private boolean exitDialogShowing=false;
    NativeExitAdManager nativeExitManager;
    NativeExitAdManager2 nativeExitManager2;

    private NativeAdLayout nativeAdLayout;




    public ExitDialogManager(Activity activity) {
        this.activity = activity;



        adLoaded =new boolean[4];

        for(int i = 0; i < adLoaded.length; i++) {
            adLoaded[i]=false;
        }


        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        // Ad setup runs 8300 ms after construction on this thread's looper, unless the activity
        // has finished by then. Until then both exit managers and banners are null, so
        // tryNativeExitAd and closeNativeExitAd throw.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                initNativeExitAd();
                initFullscreenExitAd();
                loadFirstBanner();
                loadSecondBanner();
            }
        }, 8300);
    }


    /**
     * The new view is not added to any layout here, since only dialog construction places a
     * banner. A failed load leaves slot 1 false, so showFirstExitDialog keeps deferring to the
     * second banner.
     */
    private void loadFirstBanner() {
        adLoaded[1]=false;
        firstBannerAd = new AdView(activity);
        firstBannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_1");
        firstBannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
        firstBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("bannerLoaded123","onAdLoaded: ");
                adLoaded[1]=true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        firstBannerAd.loadAd(adRequest);
    }

    /**
     * Same as loadFirstBanner, for slot 2. While slot 2 stays false, showSecondExitDialog returns
     * without showing anything until callCount passes 5.
     */
    private void loadSecondBanner() {
  adLoaded[2]=false;
  secondBannerAd = new AdView(activity);
  secondBannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");
  secondBannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
   secondBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("bannerLoaded123","onAdLoaded: ");
                adLoaded[2]=true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
   secondBannerAd.loadAd(adRequest);

    }



    /**
     * Each call replaces the earlier manager and starts its ad load immediately, so a later showAd
     * can find the ad ready.
     */
    private void initNativeExitAd() {
        nativeExitManager = new NativeExitAdManager(activity);
        nativeExitManager.setListener(new NativeExitAdManager.ExitAdListener() {
            @Override
            public void onExitConfirmed() {
            }
        });
        nativeExitManager.preloadAd();
    }
    private void initFullscreenExitAd() {

        nativeExitManager2 = new NativeExitAdManager2(activity);
        nativeExitManager2.setListener(new NativeExitAdManager2.ExitAdListener2() {
            @Override
            public void onExitConfirmed() {
            }
        });
        nativeExitManager2.preloadAd();


    }

    public void dismissExitDialog() {
        if (exitDialog != null) exitDialog.dismiss();
    }

    public void closeNativeExitAd(){
        nativeExitManager.dismissAd();
    }


    public void closeExitDialog() {
        Log.e("CloseTest123", "closeExitDialog: ");
        dismissExitDialog();
        closeNativeExitAd();
        dismissSecondaryDialog();
        hideNativeAd();
    }
    public  void dismissSecondaryDialog(){
        if (secondaryDialog != null) secondaryDialog.dismiss();
    }

    public void hideNativeAd(){
        if(nativeAdLayout !=null){
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    public boolean hasLoadedAd() {

        if (adLoaded != null) {
            for (boolean result : adLoaded) {
                if (result) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Does the same setup as the delayed constructor task, but immediately and without the
     * finishing check. An exit dialog that is already built keeps the banner view it was built
     * with.
     */
    public void reloadAds(){
        initNativeExitAd();
        initFullscreenExitAd();
        loadFirstBanner();
        loadSecondBanner();
    }

    /**
     * Example: with slot 1 false and callCount at 3, the count becomes 4 and showSecondExitDialog
     * runs instead. At 6 the check fails, the count resets to 0 and the dialog shows even if slot
     * 1 is false.
     */
    public void showFirstExitDialog() {
        // While the first banner is not loaded, fall back to the second one a few times.
        if(!adLoaded[1] && callCount <=5 ) {
            callCount++;
            showSecondExitDialog();
            return;
        }
        callCount=0;

        // The banner placed in the dialog is the one that is current when the dialog is first
        // built; later calls reuse this dialog as it is.
        if (exitDialog == null) {
            exitDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            exitDialog.setContentView(R.layout.custom_exit_dialog);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setCancelable(true);
            exitDialog.setCanceledOnTouchOutside(false);
            LinearLayout topLayout = exitDialog.findViewById(R.id.top_lin);

            Window window = exitDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            // Exit button: clears the banner from the layout, then finishes this activity and
            // those below it with the same affinity, then ends the process.
            exitDialog.findViewById(R.id.button1).setOnClickListener(view -> {
                exitDialog.dismiss();
                topLayout.removeAllViews();
                  activity.finishAffinity();
                    System.exit(0);
            });
            exitDialog.findViewById(R.id.button2).setOnClickListener(view -> {

                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
                } catch (ActivityNotFoundException anf) {
                }
                exitDialog.dismiss();
            });
            exitDialog.findViewById(R.id.button3).setOnClickListener(view -> {

                exitDialog.dismiss();
            });
            exitDialog.findViewById(R.id.exit_dialog_close_btn_custom).setOnClickListener(view -> {

                exitDialog.dismiss();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 20);
            // Removing old children first keeps a single banner in the layout. Any exception from
            // adding, such as a null banner before setup has run, is printed and the dialog shows
            // without a banner.
            try {
                topLayout.removeAllViews();
                topLayout.addView(firstBannerAd, params);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Back press, buttons and closeExitDialog all end in dismiss, so each of them clears
            // exitDialogShowing.
            exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Log.e("dismissTest123", "onDismiss: ");
                    exitDialogShowing = false;
                }
            });
        }


        exitDialog.show();
    }

    /**
     * Last step of the chain. Example: with slot 2 false and callCount at 3, the count becomes 4
     * and nothing is shown for this attempt. The dialog appears once the banner loads or the count
     * passes 5.
     */
    public void showSecondExitDialog() {
        if(!adLoaded[2] && callCount<=5 ) {
            callCount++;
            return;
        }
        callCount=0;


        // Shares exitDialog with showFirstExitDialog, so if that method built the dialog first, it
        // shows the first banner here too, and the reverse also holds.
        if (exitDialog == null) {
            exitDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            exitDialog.setContentView(R.layout.custom_exit_dialog);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setCancelable(true);
            exitDialog.setCanceledOnTouchOutside(false);
            LinearLayout topLayout = exitDialog.findViewById(R.id.top_lin);

            Window window = exitDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            exitDialog.findViewById(R.id.button1).setOnClickListener(view -> {
                exitDialog.dismiss();
                topLayout.removeAllViews();

                      activity.finishAffinity();
                        System.exit(0);
            });
            exitDialog.findViewById(R.id.button2).setOnClickListener(view -> {

                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
                } catch (ActivityNotFoundException anf) {
                }
                exitDialog.dismiss();
            });
            exitDialog.findViewById(R.id.button3).setOnClickListener(view -> {

                exitDialog.dismiss();
            });
            exitDialog.findViewById(R.id.exit_dialog_close_btn_custom).setOnClickListener(view -> {
                exitDialog.dismiss();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 20);

            try {
                topLayout.removeAllViews();
                topLayout.addView(secondBannerAd, params);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Log.e("dismissTest123", "onDismiss: ");
                    exitDialogShowing = false;
                }
            });
        }



            exitDialog.show();
    }

    /**
     * Works as a toggle. A call made while both the exit prompt and the first native ad are
     * showing, or after exitRequested is set, closes everything and resets both flags; any other
     * call starts the chain.
     */
    public void showExitDialog() {
        try {
            if ((  exitDialogShowing && nativeExitManager.isDialogShowing() ) || exitRequested) {
                closeExitDialog();
                exitDialogShowing=false;
                exitRequested=false;
                return;
            }
        }catch (NullPointerException e){
            // If the guard throws, for example while nativeExitManager is still null, the error is
            // only logged and the call goes on into the chain.
            Log.e("CloseExitError", "showExitDialog:"+e);
        }
        catch (Exception e){
            Log.e("CloseExitError", "showExitDialog2:"+e);

        }

        // Set before the chain runs, even if no step ends up showing anything.
        exitDialogShowing = true;


        Log.e("CloseTest1234", "closeExitDialog: 3");

        try {
            tryNativeExitAd();
        } catch (Exception e) {
            Log.e("FBException", "showExitDialog: "+e);
        }
    }



  /**
   * First step: shows the first native exit ad if its view has one loaded. Otherwise that manager
   * starts a new load, one failed step is counted, and the call moves on to the second native ad.
   */
  public void tryNativeExitAd() {
        Log.e("showExitAd", "NumberOfCalls : ");

        boolean shown = nativeExitManager.showAd(activity, "not used");
        if (!shown) {
            callCount++;
        tryFullscreenExitAd();
        }


    }

 /**
  * Second step, using the same pattern with the second native exit ad. On failure it counts
  * another step and hands over to the banner dialog.
  */
 public void tryFullscreenExitAd() {
     Log.e("showExitAd", "NumberOfCalls : ");
        boolean show = nativeExitManager2.showAd(activity, "not used");
        if (!show) {
            callCount++;
        showFirstExitDialog();
        }


    }




    /**
     * Built once and reused. It has no ad slot, and its exit button sets Utils.isExiting before it
     * finishes the activities and ends the process. Its dismiss listener clears the same
     * exitDialogShowing flag as the banner dialog.
     */
    public void showNoAdExitDialog() {

        if (noAdDialog == null) {
            noAdDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            noAdDialog.setContentView(R.layout.no_ad_exit_dialog);
            noAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            noAdDialog.setCancelable(true);
            noAdDialog.setCanceledOnTouchOutside(false);
            Window window = noAdDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);

            noAdDialog.findViewById(R.id.button1).setOnClickListener(view -> {
                noAdDialog.dismiss();
                Utils.isExiting = true;
                activity.finishAffinity();
                System.exit(0);
            });
            noAdDialog.findViewById(R.id.button2).setOnClickListener(view -> {

                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
                } catch (ActivityNotFoundException anf) {
                }
                noAdDialog.dismiss();
            });
            noAdDialog.findViewById(R.id.button3).setOnClickListener(view -> {

                noAdDialog.dismiss();
            });
            noAdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    exitDialogShowing = false;
                }
            });
            noAdDialog.findViewById(R.id.exit_dialog_close_btn_noad).setOnClickListener(view -> {
                noAdDialog.dismiss();
            });
        }
        noAdDialog.show();
    }
}
