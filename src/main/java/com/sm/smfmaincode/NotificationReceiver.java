/*
 * Shows one notification with a randomly chosen title and message each time this receiver gets a
 * broadcast, then clears the "is_scheduled" flag in the "NotificationReceiver" preferences.
 * Tapping the notification opens MainActivity in a fresh task. The fixed notification id 0 makes
 * each new notification replace the previous one rather than stack.
 */
package com.sm.smfmaincode;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * The two arrays each hold ten entries and are indexed independently, so they need not stay the
 * same length.
 */
public class NotificationReceiver extends BroadcastReceiver {

    // Array of titles
    public final String[] notificationTitles = {
            "Unlock New Sounds!",
            "Your Sound Adventure Awaits!",
            "Fresh Ringtones Just For You!",
            "Time to Revamp Your Tones!",
            "Dive Into New Melodies!",
            "Your Sound Library Awaits!",
            "Discover Your Next Favorite Ringtone!",
            "Elevate Your Notifications!",
            "Sounds That Inspire!",
            "Stay Tuned for New Hits!"
    };

    // Array of messages
    public final String[] notificationMessages = {
            "Explore exclusive ringtones now!",
            "Refresh your phone with new sounds!",
            "Find the perfect tune for every moment!",
            "Your next favorite ringtone is just a click away!",
            "Check out the latest trending sounds!",
            "Personalize your notifications with fresh tones!",
            "Unlock the power of sound with our new arrivals!",
            "Get inspired—new ringtones are waiting for you!",
            "Make every call special with unique sounds!",
            "Stay connected with fresh tunes and tones!"
    };

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The channel id must match the id passed to Notification.Builder below. Re-creating a
        // channel that already exists on every broadcast leaves the existing channel unchanged.
        NotificationChannel channel = new NotificationChannel("Ringtones", "Ringtones", NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        // Randomly select a title and message
        Random random = new Random();
        // The title and message are picked independently, giving 10 × 10 = 100 combinations;
        // nextInt(10) yields 0 to 9, so 3 selects "Time to Revamp Your Tones!".
        String randomTitle = notificationTitles[random.nextInt(notificationTitles.length)];
        String randomMessage = notificationMessages[random.nextInt(notificationMessages.length)];

        // Create an intent to open your app when the notification is tapped
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's non-activity context, and
        // CLEAR_TASK discards any existing task so MainActivity starts fresh.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across broadcasts, and
        // FLAG_IMMUTABLE satisfies Android 12's mutability requirement.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Build the notification
        Notification notification = new Notification.Builder(context, "Ringtones")
                .setContentTitle(randomTitle) // Set random title
                .setContentText(randomMessage) // Set random message
                .setSmallIcon(R.drawable.icon_ringtone) // Your notification icon
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        // Display the notification
        notificationManager.notify(0, notification);

        // Reset the scheduling flag after showing notification
        SharedPreferences prefs = context.getSharedPreferences("NotificationReceiver", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // apply() writes asynchronously, so a read right after this method may still briefly see
        // the old value on disk.
        editor.putBoolean("is_scheduled", false);
        editor.apply();
    }
}
