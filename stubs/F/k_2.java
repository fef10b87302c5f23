package F;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Stand-in: the state androidx's NotificationCompat.Builder keeps (its fields are not public),
 * under the short names TimerNotifier reads; TimerNotifier carries the builder's build() inlined.
 */
public final class k_2 {
    public Context a;
    public ArrayList<NotificationCompat.Action> b;
    public ArrayList<Object> c;
    public ArrayList<NotificationCompat.Action> d;
    public PendingIntent e;
    public boolean f;
    public NotificationCompat.Style g;
    public Bundle h;
    public RemoteViews i;
    public String j;
    public boolean k;
    public Notification l;
    public boolean m;
    public ArrayList<String> n;

    /** setStyle. */
    public void a(NotificationCompat.Style style) {
        this.g = style;
    }
}
