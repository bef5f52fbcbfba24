/*
 * Runs each native ad manager and loader against the views of a real MainActivity layout. events
 * collects the names of listener calls, either from a dynamic proxy or from lambdas. Each check
 * follows a fixed script: load, show, close, show again or reload, then a load with no active
 * network. checkExitAd and checkLoader hold the shared scripts, and the flags passed to
 * checkLoader mark where the loaders differ.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.sm.phoneringtones.R;
import com.sm.smfmaincode.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

/**
 * The native ad managers and loaders, each on MainActivity's layout as a caller drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own started activity and an
     * empty event list.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /** A listener of the given type that records the name of each call. */
    private <T> T record(Class<T> type) {
        // Every method of the listener interface appends its own name. The handler returns the
        // Boolean from add, which the proxy discards for void methods; a method returning any
        // other type would fail with ClassCastException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> events.add(method.getName())));
    }

    private View adView(int id) {
        return activity.findViewById(id);
    }

    private String adBody(int id) {
        return ((TextView) adView(id).findViewById(R.id.ad_body)).getText().toString();
    }

    /**
     * Idles while still offline, so the load that was started finishes and fails before the saved
     * network info is put back.
     */
    private void offline(Runnable run) {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        run.run();
        ShadowLooper.idleMainLooper();
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    @Test
    public void nativeExitAdsShowAfterPreloadCloseAndConfirmTheExit() {
        // Each preload lambda sets the exit listener and starts loading; the supplier it returns
        // is the show call that checkExitAd repeats.
        checkExitAd(R.id.native_exit_dialog2, (activity, events) -> {
            NativeExitAdManager2 manager = new NativeExitAdManager2(activity);
            manager.setListener(() -> events.add("onExitConfirmed"));
            manager.preloadAd();
            return () -> manager.showAd(activity, "not used");
        });
        checkExitAd(R.id.native_exit_dialog, (activity, events) -> {
            NativeExitAdManager manager = new NativeExitAdManager(activity);
            manager.setListener(() -> events.add("onExitConfirmed"));
            manager.preloadAd();
            // For this manager a show counts only if the manager also reports its dialog as
            // showing.
            return () -> manager.showAd(activity, "not used") && manager.isDialogShowing();
        });
    }

    private void checkExitAd(int viewId, BiFunction<Activity, List<String>, BooleanSupplier> preload) {
        // A fresh activity per call, so the view under test starts hidden and unloaded.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = activity.findViewById(viewId);
        events.clear();
        BooleanSupplier show = preload.apply(activity, events);
        // Delivers the preloaded ad so the first show succeeds.
        ShadowLooper.idleMainLooper();
        assertTrue(show.getAsBoolean());
        assertEquals(View.VISIBLE, view.getVisibility());
        // Closing records nothing, because the exit listener only hears the exit button.
        view.findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, view.getVisibility());

        // The ad was used up: this show misses and loads the next one.
        assertFalse(show.getAsBoolean());
        ShadowLooper.idleMainLooper();
        // Idling delivered the load started by the missed show, so this show succeeds.
        assertTrue(show.getAsBoolean());
        // The exit button calls the listener and then finishAffinity, which leaves the activity
        // finishing.
        view.findViewById(R.id.ad_exit).performClick();
        assertEquals(List.of("onExitConfirmed"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeInterstitialLoadsShowsAndReportsActionCloseAndFailure() {
        NativeInterstitialManager manager = new NativeInterstitialManager(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        manager.setListener(record(NativeInterstitialManager.InterstitialAdListener.class));
        // reload sets loading at once, and idling delivers the load and clears the flag.
        manager.reloadInterstitial();
        assertTrue(manager.loading);
        ShadowLooper.idleMainLooper();
        assertFalse(manager.loading);
        assertTrue(manager.showInterstitial(activity, "not used"));
        View view = adView(R.id.native_fullscreen_interstitial);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.findViewById(R.id.ad_call_to_action).performClick();
        view.findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, view.getVisibility());
        // The call to action arrives as onPrimaryAction and the close button as onSecondaryAction,
        // both after onLoaded.
        assertEquals(List.of("onLoaded", "onPrimaryAction", "onSecondaryAction"), events);

        NativeInterstitialManager noAdUnit = new NativeInterstitialManager(activity, "");
        noAdUnit.setListener(record(NativeInterstitialManager.InterstitialAdListener.class));
        // This manager's load ends in onFailed. events was not cleared, so the entry lands at
        // index 3, after the three entries above.
        noAdUnit.reloadInterstitial();
        ShadowLooper.idleMainLooper();
        assertFalse(noAdUnit.loading);
        assertEquals("onFailed", events.get(3));
    }

    @Test
    public void nativeLoadersShowOnlyALoadedAdAndReportShownDismissedAndFailure() {
        NativeFullScreenInterstitial2Loader fullScreen2 = new NativeFullScreenInterstitial2Loader(activity, "YOUR_FULLSCREEN2_AD_UNIT_ID");
        fullScreen2.setListener(record(NativeFullScreenInterstitial2Loader.FullScreenInterstitial2Listener.class));
        // missLoads marks loaders where a show with nothing loaded starts a load that reports
        // onLoaded; reportsFailure marks loaders where an offline load reports onFailed. The
        // full-screen loader does both, the rewarded loaders only report failure, and the
        // on-resume loaders only load on a miss.
        checkLoader(R.id.native_fullscreen_interstitial2, true, true,
                () -> fullScreen2.show(activity, "not used"), fullScreen2::reload, () -> fullScreen2.loading);

        NativeInterstitialRewardedLoader rewarded = new NativeInterstitialRewardedLoader(activity);
        rewarded.setListener(record(NativeInterstitialRewardedLoader.InterstitialRewardedListener.class));
        checkLoader(R.id.native_interstitial_rewarded, false, true,
                () -> rewarded.show(activity, "not used"), rewarded::reload, () -> rewarded.loading);

        NativeInterstitialRewarded2Loader rewarded2 = new NativeInterstitialRewarded2Loader(activity);
        rewarded2.setListener(record(NativeInterstitialRewarded2Loader.InterstitialRewarded2Listener.class));
        checkLoader(R.id.native_interstitial_rewarded2, false, true,
                () -> rewarded2.show(activity, "not used"), rewarded2::reload, () -> rewarded2.loading);

        NativeInterstitialRewarded3Loader rewarded3 = new NativeInterstitialRewarded3Loader(activity);
        rewarded3.setListener(record(NativeInterstitialRewarded3Loader.InterstitialRewarded3Listener.class));
        checkLoader(R.id.native_interstitial_rewarded3, false, true,
                () -> rewarded3.show(activity, "not used"), rewarded3::reload, () -> rewarded3.loading);

        NativeOnResumeLoader onResume = new NativeOnResumeLoader(activity);
        onResume.setListener(record(NativeOnResumeLoader.OnResumeListener.class));
        checkLoader(R.id.native_on_resume, true, false,
                () -> onResume.show(activity, "ON_RESUME_UNIT"), onResume::reload, () -> onResume.loading);
        // The on-resume loaders write the unit passed to show into the body: ON_RESUME_UNIT gives
        // "Ad unit ON_RESUME_UNIT".
        assertEquals("Ad unit ON_RESUME_UNIT", adBody(R.id.native_on_resume));

        NativeOnResume2Loader onResume2 = new NativeOnResume2Loader(activity);
        onResume2.setListener(record(NativeOnResume2Loader.OnResume2Listener.class));
        checkLoader(R.id.native_on_resume2, true, false,
                () -> onResume2.show(activity, "ON_RESUME2_UNIT"), onResume2::reload, () -> onResume2.loading);
        assertEquals("Ad unit ON_RESUME2_UNIT", adBody(R.id.native_on_resume2));
    }

    /**
     * Runs three phases and clears events before each: a show before any load, then a reload
     * followed by a show and close, then an offline reload.
     */
    private void checkLoader(int viewId, boolean missLoads, boolean reportsFailure,
                             BooleanSupplier show, Runnable reload, BooleanSupplier loading) {
        events.clear();
        assertFalse(show.getAsBoolean());
        ShadowLooper.idleMainLooper();
        // Loaders that do not load on a miss report nothing here.
        assertEquals(missLoads ? List.of("onLoaded") : List.of(), events);

        events.clear();
        reload.run();
        ShadowLooper.idleMainLooper();
        assertTrue(show.getAsBoolean());
        assertEquals(View.VISIBLE, adView(viewId).getVisibility());
        adView(viewId).findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, adView(viewId).getVisibility());
        // onShown follows onLoaded, and onDismissed comes from the close button, which hides the
        // view first.
        assertEquals(List.of("onLoaded", "onShown", "onDismissed"), events);

        events.clear();
        offline(() -> {
            reload.run();
            // loading is checked while the offline load is still pending, before offline idles the
            // looper.
            assertTrue(loading.getAsBoolean());
        });
        // After idling, the failed load has cleared loading, whether or not the failure was
        // reported.
        assertFalse(loading.getAsBoolean());
        assertEquals(reportsFailure ? List.of("onFailed") : List.of(), events);
    }
}
