package com.jalvoto.skillapp;

import android.view.View;

import app.databinding.BinderMapper;
import app.databinding.BoundViewHolder;
import app.ui.binding.DropdownFieldBinding;
import app.ui.binding.GoalFormBinding;

/**
 * Test stand-in for the app's binder mapper (com/jalvoto/skillapp/DataBinderMapperImpl.java),
 * which compiles only with every binding: the add-skill screen's layouts. Delete it once that one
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
        return null;
    }

    @Override
    public BoundViewHolder getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }
}
