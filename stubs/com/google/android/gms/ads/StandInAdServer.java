// Stand-in for the AdMob ad server (not the real SDK): answers every load on the main thread after
// the call returns. A load fails when the ad unit id is empty or no network is connected, else it
// succeeds.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class StandInAdServer {

    private StandInAdServer() {
    }

    public static void load(Context context, String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        LoadAdError error = adUnitId == null || adUnitId.isEmpty() ? new LoadAdError("Invalid ad unit id")
                : network == null || !network.isConnected() ? new LoadAdError("No network connection")
                : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                onLoaded.run();
            } else {
                onFailed.accept(error);
            }
        });
    }
}
