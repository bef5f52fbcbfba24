/*
 * Drives MainActivity's back press through each exit path. Before any ad loads, back shows the
 * no-ad dialog. After the delayed setup, the two native exit ads take turns, and when neither is
 * loaded the banner dialog appears. Connectivity broadcasts pass through ConnectivityReceiver onto
 * NetworkStateBus, where a true value makes MainActivity reload its exit ads.
 */
package com.sm.smfmaincode.monetisationframework.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sm.phoneringtones.R;
import com.sm.smfmaincode.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * The exit flow that MainActivity's back press starts, and the connectivity bus that reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest {

    @Test
    public void beforeAnyAdLoadsBackShowsTheNoAdDialogWhoseButtonsWork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called directly right after setup, when no exit ad has loaded, so the no-ad dialog is
        // chosen.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // button2 closes the dialog and starts an ACTION_VIEW activity; button3 and the close
        // button only close it.
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        for (int button : new int[]{R.id.button3, R.id.exit_dialog_close_btn_noad}) {
            // Each back press reshows the same dialog object, which is why the loop can keep
            // checking dialog.
            activity.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void afterTheSetupBackShowsTheNativeExitAdsInTurnThenTheBannerDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper clock by 8300 ms, past the delayed setup, so both native exit
        // ads have loaded.
        ShadowLooper.idleMainLooper(8300, TimeUnit.MILLISECONDS);
        View exitAd = activity.findViewById(R.id.native_exit_dialog);
        View exitAd2 = activity.findViewById(R.id.native_exit_dialog2);

        activity.onBackPressed();
        assertEquals(View.VISIBLE, exitAd.getVisibility());
        // A second back press while the ad shows hides it instead of opening anything else.
        activity.onBackPressed();
        assertEquals(View.GONE, exitAd.getVisibility());

        // The first ad was used up and reloads in the background: the second one shows meanwhile.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, exitAd2.getVisibility());
        // The second ad is closed with its own close button rather than by back.
        exitAd2.findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, exitAd2.getVisibility());

        // With neither native ad loaded yet, the banner dialog shows the first banner.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first child of top_lin is the banner's text view, and its text names the first
        // banner unit.
        assertEquals("Test banner ad\nYOUR_BANNER_AD_UNIT_ID_1",
                ((TextView) ((ViewGroup) dialog.findViewById(R.id.top_lin)).getChildAt(0)).getText().toString());
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        for (int button : new int[]{R.id.button3, R.id.exit_dialog_close_btn_custom}) {
            // dialog.show reopens the same dialog without a back press, since only its buttons are
            // under test here.
            dialog.show();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void connectivityBroadcastsReachTheBusAndReloadTheExitAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> states = new ArrayList<>();
        // Records every value the bus publishes, alongside MainActivity's own observer.
        Observer observer = (bus, connected) -> states.add(connected);
        NetworkStateBus.internetState.addObserver(observer);

        // With Robolectric's default network state the receiver publishes true.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), states);
        // The exit ads were reloaded before the delayed setup: back shows the native exit ad.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_exit_dialog).getVisibility());

        // Marks the mobile network as disconnected, so the next broadcast publishes false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true, false), states);

        // A Wi-Fi-only device has no mobile network info.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true, false, true), states);
        // The bus is static, so an observer left on it would keep receiving updates from later
        // tests in the same process.
        NetworkStateBus.internetState.deleteObserver(observer);
    }
}
