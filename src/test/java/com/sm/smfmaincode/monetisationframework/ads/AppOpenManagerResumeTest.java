/*
 * Runs both app-open managers through the same scenario. checkAppOpenAd takes a factory that
 * builds a manager, registers it on the application's lifecycle callbacks and returns its
 * showAdIfAvailable. It then steps the manager through loading, showing over the resumed activity,
 * moving to a newer activity, losing every activity and loading offline, recording each listener
 * call in order.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sm.smfmaincode.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerResumeTest {

    @Test
    public void appOpenAdsLoadThenShowOverTheCurrentActivityAndLoadTheNextWhenDismissed() {
        // Both factories register the manager on the application, which is how it learns which
        // activity is current.
        checkAppOpenAd((activity, listener) -> {
            AppOpenManagerResume manager = new AppOpenManagerResume(activity, listener);
            activity.getApplication().registerActivityLifecycleCallbacks(manager);
            return manager::showAdIfAvailable;
        });
        checkAppOpenAd((activity, listener) -> {
            AppOpenManagerResume2 manager = new AppOpenManagerResume2(activity, listener);
            activity.getApplication().registerActivityLifecycleCallbacks(manager);
            return manager::showAdIfAvailable;
        });
    }

    private void checkAppOpenAd(BiFunction<Activity, AppOpenAdListener, BooleanSupplier> create) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        List<String> events = new ArrayList<>();
        AppOpenAdListener listener = new AppOpenAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed() {
                events.add("failed");
            }
        };
        BooleanSupplier showAdIfAvailable = create.apply(activity, listener);
        // Nothing is loaded yet, so the first call returns false and starts a load, which
        // completes once the looper idles.
        assertFalse(showAdIfAvailable.getAsBoolean());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);

        // MainActivity shows its own app open ad on resume; it goes away first.
        controller.pause().resume();
        // That dismissal goes to MainActivity's logging listener, so events still holds one entry.
        Dialog mainActivityAd = ShadowDialog.getLatestDialog();
        assertTrue(mainActivityAd.isShowing());
        mainActivityAd.dismiss();
        ShadowLooper.idleMainLooper();

        // The test manager's loaded ad now shows as a dialog owned by the resumed activity.
        // Dismissing it starts the next load, which gives the second "loaded".
        assertTrue(showAdIfAvailable.getAsBoolean());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertSame(activity, ad.getOwnerActivity());
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "loaded"), events);

        // An older activity destroyed while a newer one is resumed leaves the ad for the newer one.
        ActivityController<MainActivity> newer = Robolectric.buildActivity(MainActivity.class).setup();
        // The older activity is destroyed while newer, built and resumed above, stays alive, so
        // the manager's current activity is newer.
        controller.pause().stop().destroy();
        assertTrue(showAdIfAvailable.getAsBoolean());
        ad = ShadowDialog.getLatestDialog();
        assertSame(newer.get(), ad.getOwnerActivity());
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "loaded", "loaded"), events);

        // With no activity left the show fails: the ad is dropped and the next show loads another.
        newer.pause().stop().destroy();
        // Returns true because an ad was held. The failed show drops that ad, so the next call
        // returns false and loads again.
        assertTrue(showAdIfAvailable.getAsBoolean());
        assertFalse(showAdIfAvailable.getAsBoolean());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "loaded", "loaded", "loaded"), events);

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A manager created with no active network misses its first show, and its load reports
        // "failed" rather than "loaded".
        assertFalse(create.apply(activity, listener).getAsBoolean());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "loaded", "loaded", "loaded", "failed"), events);
        // The saved network info is restored so the second checkAppOpenAd run in the same test
        // starts online.
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }
}
