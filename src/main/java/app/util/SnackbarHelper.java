/*
 * Shows a snackbar with the total time of a list of records, using a holder whose first slot
 * provides the anchor view and whose second slot holds the activity. Counts are read as
 * milliseconds and summed into one Duration, which is shown as seconds, minutes, or hours plus
 * minutes. For a single record, an action button runs ActionLambda kind 0 with that record, which
 * opens the unit's picker on its count.
 */
package app.util;

import app.chart.ClickHandler;

import app.core2.TaggedHolder;

import kotlin.jvm.internal.Intrinsics;

import snackbar.ClickableHost;

import listeners.ClickListenerWrapper;

import app.ui.PickerUtilsKt;

import time.TimeUtils;

import app.serialization.SwitchingProvider;

import app.model.Record;

import holder.ValueHolder;

import actions.SnackbarAction;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.ui.MainActivity;

import java.time.Duration;

import java.util.Iterator;
import java.util.List;

public final class SnackbarHelper {
    /**
     * Its third slot is read by ActionLambda kind 0 as the record editor, so all three slots must
     * be filled.
     */
    public final TaggedHolder host;

    public SnackbarHelper(TaggedHolder host) {
        this.host = host;
    }

    public final void showRecordsSnackbar(List<Record> list) {
        Intrinsics.checkNotNullParameter(list, "records");
        // An empty list returns early and shows no snackbar.
        if (list.isEmpty()) {
            return;
        }
        Duration duration = Duration.ZERO;
        Iterator<Record> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each count is taken as milliseconds; for example, 90000 and 30000 sum to two
            // minutes.
            Duration recordDuration = Duration.ofMillis(iterator.next().count);
            Intrinsics.checkNotNullExpressionValue(recordDuration, "ofMillis(...)");
            duration = duration.plus(recordDuration);
        }
        Intrinsics.checkNotNull(duration);
        Record singleRecord = list.size() == 1 ? list.get(0) : null;
        ValueHolder activityHolder = (ValueHolder) host.second;
        long hours = duration.toHours();
        Context activity = (MainActivity) activityHolder.value;
        String message;
        // Uses the coarsest whole unit: under a minute shows seconds, under an hour shows minutes
        // (150 seconds shows 2), and otherwise hours plus the leftover minutes.
        if (hours == 0L) {
            if (duration.toMinutes() == 0L) {
                message = activity.getString(R.string.recorded_seconds, Long.valueOf(duration.getSeconds()));
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            } else {
                message = activity.getString(R.string.recorded_minutes, Long.valueOf(duration.toMinutes()));
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
        } else {
            message = activity.getString(R.string.recorded_hours_minutes, Long.valueOf(duration.toHours()), Long.valueOf(TimeUtils.minutesPart(duration)));
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }
        // Only a single record gets an action that opens it again.
        SnackbarAction action = singleRecord != null ? new SnackbarAction(new ActionLambda(host, 0, singleRecord)) : null;
        // If the provider yields no view, nothing is shown, even though the message was already
        // built.
        View view = (View) ((SwitchingProvider) ((ValueHolder) host.first).value).get();
        if (view != null) {
            Context context = view.getContext();
            ClickableHost snackbar = ClickableHost.make(view, message);
            Intrinsics.checkNotNull(context);
            // The action text takes the theme's inverse primary color, resolved from the anchor
            // view's context.
            int actionColor = PickerUtilsKt.resolveColor(context, R.attr.colorPrimaryInverse);
            ViewGroup snackbarView = snackbar.view;
            ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(actionColor);
            if (action != null) {
                ClickListenerWrapper listener = new ClickListenerWrapper(4, action);
                CharSequence text = snackbar.context.getText(R.string.change_time);
                Button actionView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView();
                // An empty change_time string hides the button and clears its listener instead of
                // showing a blank action.
                if (!TextUtils.isEmpty(text)) {
                    snackbar.hasAction = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(text);
                    actionView.setOnClickListener(new ClickHandler(snackbar, 2, listener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.hasAction = false;
                }
            }
            snackbar.show();
        }
    }
}
