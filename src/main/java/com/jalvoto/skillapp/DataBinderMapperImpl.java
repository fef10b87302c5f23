/*
 * Turns a layout resource id and an inflated root view into the matching binding object. A static
 * table maps each known R.layout id to a compact index from 1 to 26. getDataBinder switches on
 * that index, checks that the root view's tag is the expected "layout/<name>_0" string, and then
 * returns the binding or throws. Most layouts go straight to a binding constructor. Four of them
 * (history_frag, productivity_summary_without_title, separator_item, statistics_frag) are built
 * inline: mapBindings collects their views, included child bindings are linked back to the parent,
 * inner tags are cleared and everything is invalidated. getDataBinderForViews serves the
 * multi-root path, and collectDependencies names the one other mapper this one depends on.
 */
package com.jalvoto.skillapp;

import text.Messages;

import app.databinding.BinderMapper;
import app.databinding.BoundViewHolder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SharedStorageBackupFragBinding;
import app.ui.binding.BarChartBinding;
import app.ui.binding.ChartBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DateInfoBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.DropdownFieldBinding;
import app.ui.binding.DurationTextBinding;
import app.ui.binding.ElapsedCardBinding;
import app.ui.binding.SkillsFragBinding;
import app.ui.binding.HistoryFragBinding;
import app.ui.binding.AddSkillFragBinding;
import app.ui.binding.SkillDetailFragBinding;
import app.ui.binding.IntervalButtonBinding;
import app.ui.binding.BackupSectionBinding;
import app.ui.binding.LabeledTextBinding;
import app.ui.binding.RestoreBackupFragBinding;
import app.ui.binding.PieChartCardBinding;
import app.ui.binding.StatisticsFragBinding;
import app.ui.binding.ProductivitySummaryWithTitleBinding;
import app.ui.binding.ProgressCardBinding;
import app.ui.binding.RunningTimerCardBinding;
import app.ui.binding.SkillGroupFragBinding;
import app.ui.binding.SkillGroupHeaderBinding;
import app.ui.binding.BackupListItemBinding;
import app.ui.binding.TimeSlotRowBinding;
import app.ui.binding.ProductivitySummaryWithoutTitleBinding;
import app.ui.binding.TitleSubtitleBinding;

public class DataBinderMapperImpl extends BinderMapper {
    /**
     * The capacity of 26 matches the 26 entries put in the static block. SparseIntArray.get
     * returns 0 for a key it does not hold, so index 0 means "not one of these layouts" and real
     * indices start at 1.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

    static {
        // Each index here must equal the case label in getDataBinder that builds that layout's
        // binding, and index 19 is also hard-coded in getDataBinderForViews. Renumbering an entry
        // without changing the switch hands a view to the wrong binding class or fails its tag
        // check.
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addskill_frag, 1);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backup_list_item, 2);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.backup_section, 3);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bar_chart, 4);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bar_chart_interval_selection_btn, 5);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_list_layout, 6);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goal_picker, 7);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_frag, 8);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pie_chart, 9);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.productivity_summary, 10);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.productivity_summary_without_title, 11);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_goal_indicator, 12);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.records_item, 13);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restore_backup_frag, 14);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.separator_item, 15);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shared_storage_backup_frag, 16);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_group_frag, 17);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_group_header, 18);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skilldetail_action_buttons, 19);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skilldetail_frag, 20);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skilldetail_stopwatch_banner, 21);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skills_frag, 22);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skills_item, 23);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistics_frag, 24);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stopwatch_banner, 25);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_with_label, 26);
    }

    @Override  // app.databinding.BinderMapper
    public final List collectDependencies() {
        // Returns a one-element list holding the androidx base-adapters mapper, which is the only
        // dependency declared here.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override  // app.databinding.BinderMapper
    public final BoundViewHolder getDataBinder(View view, int layoutId) {
        // A layout id missing from the table gives 0 and the method returns null without touching
        // the view. A layout this mapper does not own never throws here.
        int localizedLayoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the lookup succeeds. A null tag throws RuntimeException for
        // every known layout, before any per-layout check.
        Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string. Any other non-null tag, such as
        // "layout/history_frag_0" arriving for index 1, raises IllegalArgumentException with the
        // received tag in its message.
        switch(localizedLayoutId) {
            case 1: {
                if("layout/addskill_frag_0".equals(tag)) {
                    return new AddSkillFragBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for addskill_frag is invalid. Received: "));
            }
            case 2: {
                if("layout/backup_list_item_0".equals(tag)) {
                    return new BackupListItemBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for backup_list_item is invalid. Received: "));
            }
            case 3: {
                if("layout/backup_section_0".equals(tag)) {
                    return new BackupSectionBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for backup_section is invalid. Received: "));
            }
            case 4: {
                if("layout/bar_chart_0".equals(tag)) {
                    return new BarChartBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for bar_chart is invalid. Received: "));
            }
            case 5: {
                if("layout/bar_chart_interval_selection_btn_0".equals(tag)) {
                    return new IntervalButtonBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for bar_chart_interval_selection_btn is invalid. Received: "));
            }
            case 6: {
                if("layout/empty_list_layout_0".equals(tag)) {
                    // Binding class names do not always echo layout names (empty_list_layout gives
                    // TitleSubtitleBinding, goal_picker gives DropdownFieldBinding), so this
                    // switch is the one place that pairs them.
                    return new TitleSubtitleBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for empty_list_layout is invalid. Received: "));
            }
            case 7: {
                if("layout/goal_picker_0".equals(tag)) {
                    return new DropdownFieldBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for goal_picker is invalid. Received: "));
            }
            case 8: {
                if("layout/history_frag_0".equals(tag)) {
                    // mapBindings fills a 3-slot array from the view tree. Going by the casts
                    // below, slot 0 is the root FrameLayout, slot 1 the included empty-list
                    // binding and slot 2 the RecyclerView. The slot numbers depend on
                    // HistoryFragBinding's includedLayouts and sparseViewIds tables, so a layout
                    // change needs those tables and these indices kept in step.
                    Object[] bindings = BoundViewHolder.mapBindings(view, 3, HistoryFragBinding.includedLayouts, HistoryFragBinding.sparseViewIds);
                    HistoryFragBinding binding = new HistoryFragBinding(null, view, (TitleSubtitleBinding) bindings[1], (RecyclerView) bindings[2]);
                    // -1L sets every bit of dirtyFlags, so every bound expression counts as
                    // changed on the first pass.
                    binding.dirtyFlags = -1L;
                    // The included binding field can be null, so the back-link to this parent
                    // binding is only set when a child exists.
                    BoundViewHolder included = binding.emptyListLayout;
                    if(included != null) {
                        included.containingBinding = binding;
                    }
                    ((FrameLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    // invalidateAll runs last, after the child links and tag changes, so the first
                    // binding pass sees the fully wired object.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for history_frag is invalid. Received: "));
            }
            case 9: {
                if("layout/pie_chart_0".equals(tag)) {
                    return new PieChartCardBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for pie_chart is invalid. Received: "));
            }
            case 10: {
                if("layout/productivity_summary_0".equals(tag)) {
                    return new ProductivitySummaryWithTitleBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for productivity_summary is invalid. Received: "));
            }
            case 11: {
                if("layout/productivity_summary_without_title_0".equals(tag)) {
                    // Three slots with no view-id table: slot 0 is the LinearLayout container and
                    // slots 1 and 2 are the two included DurationTextBinding children. The
                    // constructor takes them in a different order from the slots: lastSevenDays
                    // from slot 1, container from slot 0, total from slot 2.
                    Object[] bindings = BoundViewHolder.mapBindings(view, 3, ProductivitySummaryWithoutTitleBinding.includedLayouts, null);
                    ProductivitySummaryWithoutTitleBinding binding = new ProductivitySummaryWithoutTitleBinding(null, view, (DurationTextBinding) bindings[1], (LinearLayout) bindings[0], (DurationTextBinding) bindings[2]);
                    binding.dirtyFlags = -1L;
                    BoundViewHolder first = binding.lastSevenDays;
                    if(first != null) {
                        first.containingBinding = binding;
                    }
                    binding.container.setTag(null);
                    BoundViewHolder second = binding.total;
                    if(second != null) {
                        second.containingBinding = binding;
                    }
                    // store the binding on its root view
                    view.setTag(R.id.dataBinding, binding);
                    // Unlike the history, separator and statistics cases, which call setRootTag,
                    // this case stores the binding on the root with setTag(R.id.dataBinding, ...)
                    // before invalidating.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for productivity_summary_without_title is invalid. Received: "));
            }
            case 12: {
                if("layout/progress_goal_indicator_0".equals(tag)) {
                    return new ProgressCardBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for progress_goal_indicator is invalid. Received: "));
            }
            case 13: {
                if("layout/records_item_0".equals(tag)) {
                    return new TimeSlotRowBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for records_item is invalid. Received: "));
            }
            case 14: {
                if("layout/restore_backup_frag_0".equals(tag)) {
                    return new RestoreBackupFragBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for restore_backup_frag is invalid. Received: "));
            }
            case 15: {
                if("layout/separator_item_0".equals(tag)) {
                    // With no include or view-id tables, slot 0 is the ConstraintLayout root and
                    // slots 1 and 2 are the dateText and detailText TextViews. All three get their
                    // tags cleared below.
                    Object[] bindings = BoundViewHolder.mapBindings(view, 3, null, null);
                    DateInfoBinding binding = new DateInfoBinding(null, view, (TextView) bindings[1], (TextView) bindings[2]);
                    binding.dirtyFlags = -1L;
                    binding.dateText.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.detailText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for separator_item is invalid. Received: "));
            }
            case 16: {
                if("layout/shared_storage_backup_frag_0".equals(tag)) {
                    return new SharedStorageBackupFragBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for shared_storage_backup_frag is invalid. Received: "));
            }
            case 17: {
                if("layout/skill_group_frag_0".equals(tag)) {
                    return new SkillGroupFragBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for skill_group_frag is invalid. Received: "));
            }
            case 18: {
                if("layout/skill_group_header_0".equals(tag)) {
                    return new SkillGroupHeaderBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for skill_group_header is invalid. Received: "));
            }
            case 19: {
                if("layout/skilldetail_action_buttons_0".equals(tag)) {
                    // skilldetail_action_buttons is the only layout whose binding takes a View
                    // array. A single root is wrapped in a one-element array, the same constructor
                    // getDataBinderForViews uses with several roots.
                    return new DialogButtonsBinding(new View[]{view});
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for skilldetail_action_buttons is invalid. Received: "));
            }
            case 20: {
                if("layout/skilldetail_frag_0".equals(tag)) {
                    return new SkillDetailFragBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for skilldetail_frag is invalid. Received: "));
            }
            case 21: {
                if("layout/skilldetail_stopwatch_banner_0".equals(tag)) {
                    return new ElapsedCardBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for skilldetail_stopwatch_banner is invalid. Received: "));
            }
            case 22: {
                if("layout/skills_frag_0".equals(tag)) {
                    return new SkillsFragBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for skills_frag is invalid. Received: "));
            }
            case 23: {
                if("layout/skills_item_0".equals(tag)) {
                    return new CardItemBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for skills_item is invalid. Received: "));
            }
            case 24: {
                if("layout/statistics_frag_0".equals(tag)) {
                    // Five slots: 0 is the ScrollView and 1 the LinearLayout, which both get their
                    // tags cleared. Slots 2, 3 and 4 are included bindings, passed to the
                    // constructor in the order bar chart (slot 3), pie chart (slot 4),
                    // productivity summary (slot 2).
                    Object[] bindings = BoundViewHolder.mapBindings(view, 5, StatisticsFragBinding.INCLUDES, null);
                    StatisticsFragBinding binding = new StatisticsFragBinding(null, view, (ChartBinding) bindings[3], (PieChartCardBinding) bindings[4], (LabeledTextBinding) bindings[2]);
                    binding.dirtyFlags = -1L;
                    ((ScrollView) bindings[0]).setTag(null);
                    ((LinearLayout) bindings[1]).setTag(null);
                    // Each of the three included bindings is linked back separately, each behind
                    // its own null check, so one absent child does not stop the others being
                    // linked.
                    BoundViewHolder first = binding.barChart;
                    if(first != null) {
                        first.containingBinding = binding;
                    }
                    BoundViewHolder second = binding.pieChart;
                    if(second != null) {
                        second.containingBinding = binding;
                    }
                    BoundViewHolder third = binding.productivitySummary;
                    if(third != null) {
                        third.containingBinding = binding;
                    }
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for statistics_frag is invalid. Received: "));
            }
            case 25: {
                if("layout/stopwatch_banner_0".equals(tag)) {
                    return new RunningTimerCardBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for stopwatch_banner is invalid. Received: "));
            }
            case 26: {
                if("layout/time_with_label_0".equals(tag)) {
                    return new DurationTextBinding(view);
                }
                throw new IllegalArgumentException(Messages.withValue(tag, "The tag for time_with_label is invalid. Received: "));
            }
        }
        // Reached only when a positive index has no case. Every index from 1 to 26 in the table
        // has a case that returns or throws.
        return null;
    }

    @Override  // app.databinding.BinderMapper
    public final BoundViewHolder getDataBinderForViews(View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are passed to the
            // binding unchecked.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Any known layout other than index 19 returns null here, even with a correct tag. For
            // example, history_frag with tag "layout/history_frag_0" gives null, while a missing
            // tag has already thrown above.
            if(localizedLayoutId != 19) {
                return null;
            }
            if("layout/skilldetail_action_buttons_0".equals(tag)) {
                return new DialogButtonsBinding(views);
            }
            throw new IllegalArgumentException(Messages.withValue(tag, "The tag for skilldetail_action_buttons is invalid. Received: "));
        }
        // Layout ids absent from the table return null, as in getDataBinder.
        return null;
    }
}
