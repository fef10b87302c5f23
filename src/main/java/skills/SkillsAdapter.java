/*
 * Turns a mixed list of Skill, SkillGroup, SkillRow and RunningTimerState items into rows. idOf
 * gives every item a long id from its type and its own id, which the diff callback, the stable ids
 * and findPositionByStableId all use. getItemViewType picks a view type from the item's class, and
 * onCreateViewHolder branches on that type. onBindViewHolder branches on the holder's class and
 * the item's class. Header and closing rows report their group through groupIdOf, which reads the
 * item at the holder's current adapter position.
 */
package skills;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.databinding.BindingInflater;
import app.layout.AbstractItemHolder;
import app.model.Skill;
import app.model.SkillGroup;
import app.skills2.SkillRow;
import app.skills3.SkillItemDelegate;
import app.skills3.SkillViewHolder;
import app.ui.binding.RunningTimerCardBinding;
import app.ui.binding.SkillGroupHeaderBinding;

import com.jalvoto.skillapp.R;

import items.ItemViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Objects;

import timer.RunningTimerState;

import ui.decoration.GroupedViewHolder;

/**
 * The skills list's rows: a card for each skill, a header for each group and a banner for each
 * running timer, and an empty row closing each group. Rows have stable ids:
 * a skill's id, a group's id plus 1000000, and the negative of that for the group's closing row.
 * A tap on a group's header hands the header and the group to groupSelected.
 */
public final class SkillsAdapter extends ItemAdapter {
    private static final int SKILL = 0;
    // GroupBackgroundDecoration takes 1000 and 1001 for the first and last rows of a group.
    private static final int GROUP = 1000;
    /**
     * Any item that is not a Skill, SkillGroup or SkillRow gets TIMER and is treated as a
     * RunningTimerState.
     */
    private static final int TIMER = 2;
    private static final int GROUP_END = 1001;

    public final SkillItemDelegate skillDelegate;
    public final LifecycleOwner owner;
    /**
     * Called with the header's rootLayout and the group each time a header's selection LiveData
     * emits.
     */
    public final Function2<View, SkillGroup, Unit> groupSelected;

    public SkillsAdapter(SkillItemDelegate skillDelegate, LifecycleOwner owner, Function2<View, SkillGroup, Unit> groupSelected) {
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                // Example: a skill with id 1000005 and a group with id 5 both get idOf 1000005,
                // and the class check still tells them apart.
                return oldItem.getClass() == newItem.getClass() && idOf(oldItem) == idOf(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                // Relies on the items' equals, so a row is rebound only when equals sees a change.
                return Objects.equals(oldItem, newItem);
            }
        });
        this.skillDelegate = skillDelegate;
        this.owner = owner;
        this.groupSelected = groupSelected;
        // Must be set before the adapter has observers, because RecyclerView's adapter throws
        // IllegalStateException if this changes afterwards.
        setHasStableIds(true);
    }

    /**
     * Example: skill 7 gives 7, group 7 gives 1000007, group 7's closing row gives -1000007, and a
     * timer for skill 7 gives -2000007. A timer with no skill gives -2000000.
     */
    static long idOf(Object item) {
        if (item instanceof Skill) {
            return ((Skill) item).id;
        }
        if (item instanceof SkillGroup) {
            return ((SkillGroup) item).id + 1000000L;
        }
        if (item instanceof SkillRow) {
            return -(((SkillRow) item).group.id + 1000000L);
        }
        // Any other item is cast to RunningTimerState, so an item of another type throws
        // ClassCastException.
        Skill skill = ((RunningTimerState) item).skill;
        return -2000000L - (skill != null ? skill.id : 0);
    }

    /**
     * The position of the row with this stable id, or -1.
     */
    public final int findPositionByStableId(long id) {
        return indexOfId(id);
    }

    @Override
    public long getItemId(int position) {
        // Rows need distinct idOf values, as stable ids require.
        return idOf(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        return item instanceof Skill ? SKILL : item instanceof SkillGroup ? GROUP : item instanceof SkillRow ? GROUP_END : TIMER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SKILL) {
            // Skill cards are built entirely by skillDelegate, which receives the lifecycle owner
            // to bind with.
            return skillDelegate.create(parent, owner);
        }
        if (viewType == GROUP_END) {
            // The closing row is a bare View with no content, and onBindViewHolder leaves it
            // untouched.
            return new GroupEndHolder(new View(parent.getContext()));
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type other than GROUP gets the stopwatch banner layout.
        int layout = viewType == GROUP ? R.layout.skill_group_header : R.layout.stopwatch_banner;
        app.databinding.BoundViewHolder binding = BindingInflater.inflate(layout, inflater, parent);
        binding.setLifecycleOwner(owner);
        if (binding instanceof SkillGroupHeaderBinding) {
            SkillGroupHeaderBinding header = (SkillGroupHeaderBinding) binding;
            header.viewModel = new ItemViewModel();
            // The observer is tied to owner's lifecycle and stops when owner is destroyed. Each
            // created header adds its own observer.
            header.viewModel.selection.observe(owner, group -> groupSelected.invoke(header.rootLayout, group));
        }
        // Timer banners get a plain anonymous holder, so only group headers report a group id.
        return viewType == GROUP ? new GroupHeaderHolder(binding) : new AbstractItemHolder(binding) {
        };
    }

    /** The group of a group's header or closing row, -1 for other rows. */
    int groupIdOf(RecyclerView.ViewHolder holder) {
        // NO_POSITION means the holder is not bound to a current item, for example while it is
        // being removed. In that case -1 is returned.
        int position = holder.getBindingAdapterPosition();
        Object item = position == RecyclerView.NO_POSITION ? null : getItem(position);
        return item instanceof SkillGroup ? ((SkillGroup) item).id : item instanceof SkillRow ? ((SkillRow) item).group.id : -1;
    }

    /** A group's header: the top of the group's background. */
    final class GroupHeaderHolder extends AbstractItemHolder implements GroupedViewHolder {
        GroupHeaderHolder(app.databinding.BoundViewHolder binding) {
            super(binding);
        }

        @Override
        public int getGroupId() {
            return groupIdOf(this);
        }
    }

    /** The row closing a group: the bottom of the group's background. */
    final class GroupEndHolder extends RecyclerView.ViewHolder implements GroupedViewHolder {
        GroupEndHolder(View view) {
            super(view);
        }

        @Override
        public int getGroupId() {
            return groupIdOf(this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // Skill cards are recognised by the holder's class, and every other row by the item's
        // class.
        if (holder instanceof SkillViewHolder) {
            skillDelegate.bind((SkillViewHolder) holder, (Skill) item);
            // The delegate hands the card its state holder as a plain field: a full rebind
            // registers the card's observers on it.
            ((SkillViewHolder) holder).binding.invalidateAll();
            return;
        }
        if (item instanceof SkillRow) {
            return;
        }
        app.databinding.BoundViewHolder binding = ((AbstractItemHolder) holder).viewBinding;
        if (binding instanceof SkillGroupHeaderBinding) {
            ((SkillGroupHeaderBinding) binding).viewModel.group.setValue((SkillGroup) item);
        } else {
            ((RunningTimerCardBinding) binding).runningTimer = (RunningTimerState) item;
        }
        // invalidateAll marks every expression in the binding for re-evaluation on the next frame.
        binding.invalidateAll();
    }
}
