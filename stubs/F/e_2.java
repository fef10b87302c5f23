package F;

import android.app.Notification;

/**
 * Stand-in: NotificationCompatBuilder's removeSoundAndVibration (private in androidx core), which
 * TimerNotifier's inlined build calls as h.
 */
public final class e_2 {
    private e_2() {
    }

    public static void h(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
    }
}
