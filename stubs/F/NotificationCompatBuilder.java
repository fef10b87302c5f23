package F;

import android.app.Notification;

/**
 * Stand-in: NotificationCompatBuilder's removeSoundAndVibration (private in androidx core), which
 * TimerNotifier's inlined build calls.
 */
public final class NotificationCompatBuilder {
    private NotificationCompatBuilder() {
    }

    public static void removeSoundAndVibration(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
    }
}
