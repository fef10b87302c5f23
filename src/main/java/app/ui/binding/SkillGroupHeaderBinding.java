/*
 * Binds one skill group row: a group title, a transition name built from the group id, and a
 * subtitle with the group's total formatted by the chosen time unit. A tap on the row writes the
 * group into the view model's selection. The group and time-unit LiveData are registered in
 * observer slots 0 and 1. Their changes set bits 0x1 and 0x2 through onFieldChange, while
 * invalidateAll sets 0x8 and requests a rebind. executeBindings takes and clears the bits under
 * the lock and updates only the views those bits cover.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chart.TimeUnit;
import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;
import app.model.SkillGroup;
import callback.ClickHandler;
import callback.ClickListener;
import items.ItemViewModel;
import androidx.lifecycle.LiveData;

/**
 * Row binding for one skill group. The title comes from the group name, and the subtitle is the
 * group's total count formatted by the selected time unit. Dirty bits: 0x1 means the group
 * changed, 0x2 means the time unit changed, and 0x8 requests a full rebind.
 */
public final class SkillGroupHeaderBinding extends BoundViewHolder implements ClickHandler {

    public final TextView title;
    public final TextView subtitle;
    public long dirtyFlags;
    /**
     * The row root: it receives the click listener and the transition name, and its resources
     * supply the transition string.
     */
    public final ConstraintLayout rootLayout;
    public final ClickListener clickListener;
    /**
     * There is no setter, so assigning this field marks nothing dirty. The new model's data is
     * read only on the next pass that has a value bit set.
     */
    public ItemViewModel viewModel;

    public SkillGroupHeaderBinding(final View view) {
        // The layout gives three slots: 0 is the root ConstraintLayout, 1 the title and 2 the
        // subtitle.
        final Object[] objs = BoundViewHolder.mapBindings(view, 3, null, null);
        // The 2 matches the two observer slots, 0 and 1, that executeBindings and onFieldChange
        // use.
        super(view, 2, null);
        this.title = (TextView) objs[1];
        this.subtitle = (TextView) objs[2];
        // requestRebind at the end of the constructor overwrites this, leaving only the
        // full-rebind bit 0x8.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.setRootTag(view);
        // The 1 is the id handed back to onClick.
        this.clickListener = new ClickListener(1, 0, this);
        this.invalidateAll();
    }

    /**
     * sourceId is always 1 here, from clickListener, and the method never reads it.
     */
    @Override
    public final void onClick(final int sourceId) {
        // The selection changes only when the group holds a value. A missing view model or a null
        // group leaves it as it was.
        final ItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final SkillGroup skillGroup = viewModel.group.getValue();
            if (skillGroup != null) {
                viewModel.selection.setValue(skillGroup);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a change that arrives mid-bind sets
        // fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemViewModel viewModel = this.viewModel;
        // Any of bits 0x1, 0x2, 0x4 or 0x8 makes the group and time-unit values be reread.
        final long valueFlags = dirtyFlags & 0xFL;
        String subtitleText = null;
        String name;
        String format;
        if (valueFlags != 0L) {
            LiveData group;
            LiveData timeUnitState;
            if (viewModel != null) {
                group = viewModel.group;
                timeUnitState = viewModel.timeUnit;
            } else {
                timeUnitState = null;
                group = null;
            }
            // Registration runs on every value pass, so if the view model has been replaced,
            // observation moves to its current LiveData instances.
            this.updateRegistration(0, group);
            this.updateRegistration(1, timeUnitState);
            SkillGroup skillGroup;
            if (group != null) {
                skillGroup = (SkillGroup) group.getValue();
            } else {
                skillGroup = null;
            }
            TimeUnit timeUnit;
            if (timeUnitState != null) {
                timeUnit = (TimeUnit) timeUnitState.getValue();
            } else {
                timeUnit = null;
            }
            // 0xD holds bits 0x1, 0x4 and 0x8 but not 0x2. A time-unit change alone therefore
            // leaves the title and the transition name as they are.
            if ((dirtyFlags & 0xDL) != 0L) {
                int id;
                if (skillGroup != null) {
                    name = skillGroup.name;
                    id = skillGroup.id;
                } else {
                    // With no group, the format receives id 0 and the title is cleared.
                    id = 0;
                    name = null;
                }
                // The transition name is built from the group id, so it differs from one group to
                // the next.
                format = this.rootLayout.getResources().getString(R.string.group_header_transition_name, Integer.valueOf(id));
            } else {
                format = null;
                name = null;
            }
            // A missing group counts as 0. A missing time unit leaves the subtitle null.
            final long totalCount = skillGroup != null ? skillGroup.getTotalCount() : 0L;
            if (timeUnit != null) {
                // The total is formatted again whenever either value bit is set, so both a new
                // unit and a new group refresh the subtitle.
                subtitleText = timeUnit.format(totalCount, this.root.getContext());
            }
        } else {
            format = null;
            name = null;
        }
        if ((0x8L & dirtyFlags) != 0L) {
            // The listener object never changes, so it is attached only on the full-rebind bit
            // that invalidateAll sets.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            // setTransitionName exists only from API 21.
            if (BoundViewHolder.sdkInt >= 21) {
                this.rootLayout.setTransitionName(format);
            }
            BindingAdapters.setTextValue(this.title, name);
        }
        if (valueFlags != 0L) {
            // A null subtitleText is still applied here, so the subtitle is cleared while the time
            // unit has no value.
            BindingAdapters.setTextValue(this.subtitle, subtitleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so this binding's own bits are the whole answer.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x8 also passes both the 0xF and 0xD
            // tests.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object observable) {
        // Slot 0 is the group and slot 1 the time unit, matching the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeItem(fieldId);
            }
            case 1: {
                // Only field id 0, a change of the whole value, marks the binding dirty. Other ids
                // are ignored.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
    }

    /**
     * It sets bit 0x1, which passes the 0xD test, so a group change refreshes the title, the
     * transition name and the subtitle.
     */
    public final boolean onChangeItem(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
}
