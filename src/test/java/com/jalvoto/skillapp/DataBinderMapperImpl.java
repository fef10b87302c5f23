package com.jalvoto.skillapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BinderMapper;
import app.databinding.BoundViewHolder;
import app.ui.binding.CardItemBinding;
import app.ui.binding.DateInfoBinding;
import app.ui.binding.DropdownFieldBinding;
import app.ui.binding.EmptyListFabBinding;
import app.ui.binding.EmptyListSectionBinding;
import app.ui.binding.GoalFormBinding;
import app.ui.binding.RunningTimerCardBinding;
import app.ui.binding.SkillItemBinding;
import app.ui.binding.TimeSlotRowBinding;
import app.ui.binding.TitleSubtitleBinding;

/**
 * Test stand-in for the app's binder mapper (com/jalvoto/skillapp/DataBinderMapperImpl.java),
 * which compiles only with every binding: the add-skill, history and skills screens' layouts, built as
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
        return null;
    }

    @Override
    public BoundViewHolder getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }
}
