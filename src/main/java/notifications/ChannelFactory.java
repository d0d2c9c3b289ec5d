/*
 * Creates the notification channel with the fixed id "default" and default importance. The caller
 * supplies the channel's visible name and description.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the app's one notification channel (Android 8.0 and later).
 */
public final class ChannelFactory {
    public static final String CHANNEL_ID = "default";

    public static NotificationChannel create(String name, String description) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        return channel;
    }
}
