package com.jalvoto.skillapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BinderMapper;
import app.databinding.BoundViewHolder;
import app.ui.binding.BarChartBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DateInfoBinding;
import app.ui.binding.DropdownFieldBinding;
import app.ui.binding.DurationTextBinding;
import app.ui.binding.EmptyListFabBinding;
import app.ui.binding.EmptyListSectionBinding;
import app.ui.binding.GoalFormBinding;
import app.ui.binding.IntervalButtonBinding;
import app.ui.binding.PieChartCardBinding;
import app.ui.binding.ProgressCardBinding;
import app.ui.binding.RunningTimerCardBinding;
import app.ui.binding.SkillItemBinding;
import app.ui.binding.TimeSlotRowBinding;
import app.ui.binding.TimeWithLabelBinding;
import app.ui.binding.TitleSubtitleBinding;

/**
 * Test stand-in for the app's binder mapper (com/jalvoto/skillapp/DataBinderMapperImpl.java),
 * which compiles only with every binding: the add-skill, history, skills and skill group screens' layouts, built as
 * that one builds them. Delete it once that one
 * is in build/sources.txt.
 */
public class DataBinderMapperImpl extends BinderMapper {
    @Override
    public BoundViewHolder getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.addskill_frag) {
            return new GoalFormBinding(view);
        }
        if (layoutId == R.layout.goal_picker) {
            return new DropdownFieldBinding(view);
        }
        if (layoutId == R.layout.history_frag) {
            Object[] bindings = BoundViewHolder.mapBindings(view, 3, EmptyListSectionBinding.includedLayouts, EmptyListSectionBinding.sparseViewIds);
            EmptyListSectionBinding binding = new EmptyListSectionBinding(null, view, (TitleSubtitleBinding) bindings[1], (RecyclerView) bindings[2]);
            binding.dirtyFlags = -1L;
            binding.headerBinding.containingBinding = binding;
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        }
        if (layoutId == R.layout.empty_list_layout) {
            return new TitleSubtitleBinding(view);
        }
        if (layoutId == R.layout.skills_frag) {
            return new EmptyListFabBinding(view);
        }
        if (layoutId == R.layout.skills_item) {
            return new CardItemBinding(view);
        }
        if (layoutId == R.layout.skill_group_header) {
            return new SkillItemBinding(view);
        }
        if (layoutId == R.layout.stopwatch_banner) {
            return new RunningTimerCardBinding(view);
        }
        if (layoutId == R.layout.records_item) {
            return new TimeSlotRowBinding(view);
        }
        if (layoutId == R.layout.separator_item) {
            Object[] bindings = BoundViewHolder.mapBindings(view, 3, null, null);
            DateInfoBinding binding = new DateInfoBinding(null, view, (TextView) bindings[1], (TextView) bindings[2]);
            binding.dirtyFlags = -1L;
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        }
        if (layoutId == R.layout.productivity_summary_without_title) {
            Object[] bindings = BoundViewHolder.mapBindings(view, 3, TimeWithLabelBinding.includedLayouts, null);
            TimeWithLabelBinding binding = new TimeWithLabelBinding(null, view, (DurationTextBinding) bindings[1], (LinearLayout) bindings[0], (DurationTextBinding) bindings[2]);
            binding.dirtyFlags = -1L;
            binding.startTime.containingBinding = binding;
            binding.endTime.containingBinding = binding;
            binding.container.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
        }
        if (layoutId == R.layout.time_with_label) {
            return new DurationTextBinding(view);
        }
        if (layoutId == R.layout.progress_goal_indicator) {
            return new ProgressCardBinding(view);
        }
        if (layoutId == R.layout.bar_chart) {
            return new BarChartBinding(view);
        }
        if (layoutId == R.layout.bar_chart_interval_selection_btn) {
            return new IntervalButtonBinding(view);
        }
        if (layoutId == R.layout.pie_chart) {
            return new PieChartCardBinding(view);
        }
        return null;
    }

    @Override
    public BoundViewHolder getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }
}
