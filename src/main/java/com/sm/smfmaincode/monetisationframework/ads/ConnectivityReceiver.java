/*
 * Listens for broadcasts and republishes whether the device has a connection. It reads the current
 * state of the mobile and Wi-Fi networks, then posts true to NetworkStateBus.internetState when
 * either one is connected and false otherwise.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("internet!!!", "onReceive:");
        // Anything thrown while reading network state is caught and dropped, so that broadcast
        // posts no update at all.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null for a network type the device lacks, such as mobile on a
            // Wi-Fi-only tablet. That type counts as not connected.
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only the CONNECTED state counts, so a network that is CONNECTING, SUSPENDED or
            // DISCONNECTED on both types posts false.
            if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
                Log.e("internet!!!", "onReceive:  internet connected");
                NetworkStateBus.internetState.update(true);
            } else {
                Log.e("internet!!!", "onReceive: not internet connection");
                NetworkStateBus.internetState.update(false);
            }
        } catch (Exception | Error e) {
        }
    }
    
}
