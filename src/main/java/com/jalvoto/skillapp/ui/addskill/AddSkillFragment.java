package com.jalvoto.skillapp.ui.addskill;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import addskill.AddSkillAction;
import addskill.AddSkillBaseFragment;
import addskill.AddSkillViewModel;
import addskill.GoalItemClickListener;

import app.databinding.BoundViewHolder;
import app.ui.binding.GoalFormBinding;

import com.jalvoto.skillapp.R;

import kotlin.jvm.internal.Reflection;

/**
 * The add-skill screen: a name, a unit, an optional goal with its period, and a button that saves
 * the skill and goes back.
 */
public final class AddSkillFragment extends AddSkillBaseFragment<GoalFormBinding> {
    public final ViewModelLazy viewModel;

    public AddSkillFragment() {
        // The view model lives in this fragment's store and is made by its Hilt factory.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddSkillViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    public final AddSkillViewModel getViewModel() {
        return (AddSkillViewModel) viewModel.getValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.addskill_frag;
    }

    @Override
    public final void onBindingCreated(BoundViewHolder binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);
        GoalFormBinding b = (GoalFormBinding) binding;
        // Assigns the view model to the binding and schedules a rebind
        b.viewModel = getViewModel();
        synchronized (b) {
            b.dirtyFlags |= 64L;
        }
        b.notifyPropertyChanged(25);
        b.requestRebind();
        b.dropdown.setOnItemClickListener(new GoalItemClickListener(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The goal dropdown's click opens the goal picker; a finished save goes back.
        getViewModel().loadingCounter.observe(getViewLifecycleOwner(), new AddSkillAction(this, 1)::invoke);
        getViewModel().errorCounter.observe(getViewLifecycleOwner(), new AddSkillAction(this, 0)::invoke);
    }
}
