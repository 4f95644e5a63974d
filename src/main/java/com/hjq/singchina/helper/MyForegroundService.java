/*
 * Runs as a started service that moves itself to the foreground with an ongoing, low-importance
 * notification on the start action, and stops itself on the stop action. Any other or missing
 * action changes nothing.
 */
package com.hjq.singchina.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.hjq.singchina.R;

/**
 * Keeps the process in the foreground (with an ongoing notification) while a KTV room is open, so
 * the room's audio goes on when the app is in the background. Intent actions:
 * ACTION_START_FOREGROUND_SERVICE and ACTION_STOP_FOREGROUND_SERVICE.
 */
public class MyForegroundService extends Service {

    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";

    private static final String CHANNEL_ID = "ktv_room";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches neither constant, so the call only
        // returns.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_STOP_FOREGROUND_SERVICE.equals(action)) {
            stopForeground(true);
            stopSelf();
        } else if (ACTION_START_FOREGROUND_SERVICE.equals(action)) {
            // Notification channels exist only from API 26; on older versions the builder ignores
            // the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
            // A repeated start reuses NOTIFICATION_ID, so it updates the one notification instead
            // of adding a second.
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.applogo)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("K歌房运行中")
                    .setOngoing(true)
                    .build());
        }
        // NOT_STICKY means the system does not recreate the service after killing the process, so
        // the foreground state ends with it.
        return START_NOT_STICKY;
    }
}
