/*
 * Builds MainActivity through its whole start and checks what results. Every native ad view is
 * present and hidden, one alarm is set a day ahead, a second start sets no further alarm, and the
 * connectivity receiver is registered. Firing the alarm posts one notification that opens
 * MainActivity. Robolectric gives each test fresh preferences and system services, which is why
 * both tests start unscheduled.
 */
package com.sm.smfmaincode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.sm.phoneringtones.R;
import com.sm.smfmaincode.monetisationframework.ads.AdMobNativeAdView;
import com.sm.smfmaincode.monetisationframework.ads.ConnectivityReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

/**
 * The start (README's start command) and the daily notification it schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsWithItsAdViewsSchedulesTheNotificationOnceAndFollowsConnectivity() {
        // setup drives create, start and resume, so onCreate's scheduling and onResume's app-open
        // show both run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each id must exist in the activity layout as an AdMobNativeAdView subclass. The GONE set
        // by the base constructor is what the loop checks.
        int[] adViews = {R.id.native_exit_dialog, R.id.native_exit_dialog2, R.id.native_fullscreen_interstitial,
                R.id.native_fullscreen_interstitial2, R.id.native_interstitial_rewarded,
                R.id.native_interstitial_rewarded2, R.id.native_interstitial_rewarded3, R.id.native_on_resume,
                R.id.native_on_resume2};
        for (int id : adViews) {
            View view = activity.findViewById(id);
            assertTrue(view instanceof AdMobNativeAdView);
            assertEquals(View.GONE, view.getVisibility());
        }

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Allows one minute of drift: an alarm set at now + 86,400,000 ms and read a few
        // milliseconds later still passes.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.triggerAtTime - System.currentTimeMillis(), 60_000);
        // Cancels the alarm and starts a second activity. The preferences flag is still true, so
        // the second start schedules nothing and the alarm queue stays empty.
        app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(alarms.getNextScheduledAlarm());

        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(wrapper ->
                wrapper.broadcastReceiver instanceof ConnectivityReceiver
                        && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void theScheduledBroadcastPostsOneNotificationThatOpensTheApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Sends the alarm's own PendingIntent; idling the main looper then delivers the broadcast
        // to NotificationReceiver.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(app.getMainLooper()).idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Ringtones", notification.getChannelId());
        // A new receiver is built only to read its title and message arrays, and the posted text
        // must come from them.
        NotificationReceiver receiver = new NotificationReceiver();
        assertTrue(Arrays.asList(receiver.notificationTitles).contains(
                notification.extras.getString(Notification.EXTRA_TITLE)));
        assertTrue(Arrays.asList(receiver.notificationMessages).contains(
                notification.extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The default passed is true, so reading false proves the receiver wrote the flag back and
        // the next start will schedule again.
        assertFalse(app.getSharedPreferences("NotificationReceiver", Context.MODE_PRIVATE)
                .getBoolean("is_scheduled", true));
    }
}
