/*
 * Sets up the launcher screen in a fixed order. onCreate builds the exit-dialog manager and the
 * app-open manager, hooks the app-open manager into the application's activity lifecycle,
 * subscribes to the connectivity bus and registers the receiver that feeds it, then asks for
 * notification permission and schedules the notification. onResume offers the app-open ad, and
 * back presses go to one of the exit dialogs. onDestroy undoes each registration, so neither the
 * static bus nor the application keeps hold of an activity that is gone.
 */
package com.sm.smfmaincode;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.sm.phoneringtones.R;
import com.sm.smfmaincode.monetisationframework.ads.AppOpenAdListener;
import com.sm.smfmaincode.monetisationframework.ads.AppOpenManagerResume;
import com.sm.smfmaincode.monetisationframework.ads.ConnectivityReceiver;
import com.sm.smfmaincode.monetisationframework.ads.ExitDialogManager;
import com.sm.smfmaincode.monetisationframework.ads.NetworkStateBus;

import java.util.Observer;

/**
 * The launcher: holds the native ad views, the exit flow and the app open ad, follows connectivity
 * and schedules the daily notification once.
 */
public class MainActivity extends Activity {

    /**
     * Assigned in onCreate before the bus observer is added, because internetObserver reads it and
     * a bus update arriving before that assignment would find null.
     */
    private ExitDialogManager exitDialogManager;
    private AppOpenManagerResume appOpenManager;
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    // Reloads the exit ads when the network comes back while none of them is loaded.
    private final Observer internetObserver = (bus, connected) -> {
        // The bus only publishes Booleans, so the cast holds. A disconnect (false) does nothing,
        // and an exit ad that is already loaded is kept rather than replaced.
        if ((Boolean) connected && !exitDialogManager.hasLoadedAd()) {
            exitDialogManager.reloadAds();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        exitDialogManager = new ExitDialogManager(this);
        appOpenManager = new AppOpenManagerResume(this, new AppOpenAdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("MainActivity", "app open ad loaded");
            }

            @Override
            public void onAdFailed() {
                Log.e("MainActivity", "app open ad failed");
            }
        });
        // Registered on the application rather than the activity, so the manager sees every
        // activity's lifecycle. AppOpenManagerResumeTest relies on this when it moves the ad to a
        // newer activity after this one is destroyed.
        getApplication().registerActivityLifecycleCallbacks(appOpenManager);

        // The observer is added before the receiver is registered, so the first value the receiver
        // publishes already reaches it.
        NetworkStateBus.internetState.addObserver(internetObserver);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The request is asynchronous and its result is not awaited, so the scheduling below runs
        // whether or not the user grants the permission.
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        scheduleNotification();
    }

    /**
     * Schedules NotificationReceiver a day from now, unless it is scheduled already. The receiver
     * clears the flag when it fires.
     */
    private void scheduleNotification() {
        // The flag lives in its own preferences file and survives restarts. A second launch before
        // the alarm fires therefore schedules nothing, and MainActivityTest checks exactly that by
        // cancelling the alarm first.
        SharedPreferences prefs = getSharedPreferences("NotificationReceiver", MODE_PRIVATE);
        if (prefs.getBoolean("is_scheduled", false)) {
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, NotificationReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        // Sets a one-shot wall-clock alarm that wakes the device: created at t ms, it fires at t +
        // 86,400,000 ms. Setting it again with a matching PendingIntent (same receiver, request
        // code 0) would replace it rather than add a second alarm.
        getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
        // Written only after set returns, so if set throws, the flag stays false and the next
        // launch tries again.
        prefs.edit().putBoolean("is_scheduled", true).apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another app. The boolean that
        // showAdIfAvailable returns is ignored here.
        appOpenManager.showAdIfAvailable();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does not finish the activity by itself. Each press opens
        // one of two dialogs, chosen only by whether an exit ad is loaded at that moment.
        if (exitDialogManager.hasLoadedAd()) {
            exitDialogManager.showExitDialog();
        } else {
            exitDialogManager.showNoAdExitDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // The bus is static and its observer captures this activity. Without these removals the
        // activity would stay reachable and could reload its ads after it is gone.
        unregisterReceiver(connectivityReceiver);
        NetworkStateBus.internetState.deleteObserver(internetObserver);
        getApplication().unregisterActivityLifecycleCallbacks(appOpenManager);
        super.onDestroy();
    }
}
