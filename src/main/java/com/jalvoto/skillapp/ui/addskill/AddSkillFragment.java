/*
 * Binds the add-skill view model to its layout and turns the view model's one-shot events into
 * screen actions. The view model is created lazily on the first getViewModel call, from store,
 * extras and factory suppliers built over one shared lazy. Binding setup happens in
 * onBindingCreated; events are observed in onViewCreated.
 */
package com.jalvoto.skillapp.ui.addskill;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import addskill.AddSkillAction;
import addskill.AddSkillBaseFragment;
import addskill.AddSkillViewModel;
import addskill.GoalItemClickListener;

import app.databinding.BoundViewHolder;
import app.ui.binding.AddSkillFragBinding;

import com.jalvoto.skillapp.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import ui.FragmentProvider;
import ui.ViewModelFactoryLambda;
import ui.ViewModelStoreLambda;

/**
 * The add-skill screen: a name, a unit, an optional goal with its period, and a button that saves
 * the skill and goes back.
 */
public final class AddSkillFragment extends AddSkillBaseFragment<AddSkillFragBinding> {
    public final ViewModelLazy viewModel;

    public AddSkillFragment() {
        FragmentProvider provider = new FragmentProvider(7, this);
        // LazyThreadSafetyMode.NONE skips locking, so this lazy must be read from a single thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentProvider(8, provider));
        ViewModelStoreLambda storeLambda = new ViewModelStoreLambda(4, lazy);
        ViewModelStoreLambda extrasLambda = new ViewModelStoreLambda(5, lazy);
        ViewModelFactoryLambda factoryLambda = new ViewModelFactoryLambda(this, 5, lazy);
        // Nothing is created here; the view model comes into being on the first getValue.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddSkillViewModel.class), storeLambda, factoryLambda, extrasLambda);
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
        AddSkillFragBinding b = (AddSkillFragBinding) binding;
        // Assigns the view model to the binding and schedules a rebind
        b.viewModel = getViewModel();
        synchronized (b) {
            b.dirtyFlags |= 64L;
        }
        b.notifyPropertyChanged(25);
        b.requestRebind();
        // The goal dropdown's item clicks go to GoalItemClickListener, which holds this fragment.
        b.dropdown.setOnItemClickListener(new GoalItemClickListener(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The goal dropdown's click opens the goal picker; a finished save goes back.
        getViewModel().openGoalPicker.observe(getViewLifecycleOwner(), new AddSkillAction(this, 1)::invoke);
        // Both observers are tied to the view's lifecycle, so they end with the destroyed view and
        // a new view registers fresh ones.
        getViewModel().skillSaved.observe(getViewLifecycleOwner(), new AddSkillAction(this, 0)::invoke);
    }
}
