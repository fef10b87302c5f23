package F;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Stand-in: the state androidx's NotificationCompat.Builder keeps (its fields are not public), as
 * TimerNotifier reads it; TimerNotifier carries the builder's build() inlined. Three fields keep
 * short names: a is mContext, e mContentIntent and i mContentView; a(style) is setStyle.
 */
public final class NotificationBuilderState {
    public Context a;
    public ArrayList<NotificationCompat.Action> mActions;
    public ArrayList<Object> mPersonList;
    public ArrayList<NotificationCompat.Action> mInvisibleActions;
    public PendingIntent e;
    public boolean mShowWhen;
    public NotificationCompat.Style mStyle;
    public Bundle mExtras;
    public RemoteViews i;
    public String mChannelId;
    public boolean mAllowSystemGeneratedContextualActions;
    public Notification mNotification;
    public boolean mSilent;
    public ArrayList<String> mPeople;

    /** setStyle. */
    public void a(NotificationCompat.Style style) {
        // Only stores the style; androidx's setStyle also passes the builder to the style's
        // setBuilder and returns the builder.
        this.mStyle = style;
    }
}
