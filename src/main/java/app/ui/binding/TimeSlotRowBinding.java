/*
 * Binds a recorded time slot row from the row state's live record: a title, either a duration with
 * an optional time range or a unit-formatted count, and click handlers. executeBindings observes
 * the record LiveData, and onFieldChange turns a change in it into dirty bit 1 so the row rebinds;
 * invalidateAll sets bit 4, which also attaches the listeners. Clicking the action button and
 * long-pressing the row both run the state's command.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LiveData;

import com.google.android.material.color.MaterialColors;

import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import callback.ClickHandler;
import callback.ClickListener;
import callback.LongClickHandler;
import callback.LongClickListener;
import format.DurationFormatter;
import app.chart.RecordData;
import app.chart.TimeUnit;
import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;
import kotlin.ranges.ClosedRange;
import rows.RowState;

public final class TimeSlotRowBinding extends ActionRowBinding implements ClickHandler, LongClickHandler {
    /**
     * Gives the barrier view its slot, index 5 of the six-slot bindings array built in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final ClickListener clickListener;
    public final LongClickListener longClickListener;

    static {
        sViewsWithIds.put(R.id.barrier, 5);
    }

    public TimeSlotRowBinding(View view) {
        this(view, BoundViewHolder.mapBindings(view, 6, null, sViewsWithIds));
    }

    private TimeSlotRowBinding(View view, Object[] bindings) {
        // Index 3 is handed to the base class as the primary text, 2 as the secondary text and 4
        // as the action button.
        super(null, view, (TextView) bindings[3], (TextView) bindings[2], (ImageButton) bindings[4]);
        Barrier barrier = (Barrier) bindings[5];
        primaryText.setTag(null);
        secondaryText.setTag(null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        actionButton.setTag(null);
        setRootTag(view);
        // The listeners are built before invalidateAll so they exist when bit 4 makes
        // executeBindings attach them.
        clickListener = new ClickListener(2, 0, this);
        longClickListener = new LongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onLongClick() {
        RowState state = this.state;
        if (state != null) {
            state.command.execute();
        }
        // The command runs first; false is the value this handler reports back to its
        // LongClickListener.
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        RowState state = this.state;
        if (state != null) {
            state.command.execute();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        RowState state = this.state;
        long recordFlags = 7L & flags;
        boolean millisVisible = false;
        String countText;
        String name;
        CharSequence durationText;
        boolean countVisible;
        if (recordFlags != 0L) {
            LiveData record;
            if (state != null) {
                record = state.record;
            } else {
                record = null;
            }
            // Registers the current record, possibly null, under local field id 0, which is the
            // only id onFieldChange reacts to.
            updateRegistration(0, record);
            RecordData data;
            if (record != null) {
                data = (RecordData) record.getValue();
            } else {
                data = null;
            }
            long count;
            TimeUnit unit;
            if (data != null) {
                name = data.name;
                count = data.count;
                unit = data.unit;
            } else {
                count = 0L;
                name = null;
                unit = null;
            }
            Context context = this.root.getContext();
            // With no record data every text is null and unit is null, so millisVisible ends false
            // and countVisible true: the duration line hides and the count line shows with null
            // text.
            if (data == null) {
                durationText = null;
            } else {
                // The duration always comes from count read as milliseconds, whatever the unit; it
                // is only shown when the unit is Millis.
                long millis = data.count;
                ClosedRange range = data.dateTimeRange;
                if (range == null) {
                    Duration duration = Duration.ofMillis(millis);
                    durationText = DurationFormatter.format(context, duration);
                } else {
                    // "start – end | " in a faded color, followed by the duration
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // For a range 09:00 to 10:30 and a count of 5400000 the text reads "09:00 –
                    // 10:30 | " followed by DurationFormatter's rendering of 90 minutes.
                    String start = ((LocalTime) range.getStart()).format(DateTimeFormatter.ofPattern("HH:mm"));
                    builder.append(start.concat(" \u2013 "));
                    String end = ((LocalTime) range.getEndInclusive()).format(DateTimeFormatter.ofPattern("HH:mm"));
                    builder.append(end.concat(" | "));
                    int color = ColorUtils.setAlphaComponent(MaterialColors.getColor(context, android.R.attr.textColorPrimary, 0), 120);
                    // The faded color is the primary text color at alpha 120 of 255, and the span
                    // is set before the duration is appended, so it covers just the time prefix.
                    builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), 17);
                    Duration duration = Duration.ofMillis(millis);
                    builder.append(DurationFormatter.format(context, duration));
                    durationText = new SpannedString(builder);
                }
            }
            countText = unit != null ? unit.format(count, this.root.getContext()) : null;
            TimeUnit millisUnit = TimeUnit.Millis;
            // When data exists exactly one line is visible: Millis shows the duration in
            // primaryText, any other unit shows the formatted count in secondaryText.
            millisVisible = unit == millisUnit;
            countVisible = unit != millisUnit;
        } else {
            countVisible = false;
            countText = null;
            name = null;
            durationText = null;
        }
        if (recordFlags != 0L) {
            primaryText.setText(durationText);
            primaryText.setVisibility(millisVisible ? View.VISIBLE : View.GONE);
            BindingAdapters.setTextValue(secondaryText, countText);
            secondaryText.setVisibility(countVisible ? View.VISIBLE : View.GONE);
            BindingAdapters.setTextValue(titleText, name);
        }
        // Listeners are attached only on a full invalidation, not when the record alone changes.
        if ((flags & 4L) != 0L) {
            container.setOnLongClickListener(longClickListener);
            actionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only the record, registered as local field 0, is observed; its whole-object change
        // (field id 0) marks bit 1 and returns true, while other field ids return false.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
