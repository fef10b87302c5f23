/*
 * Binds the statistics layout to a StatisticsViewModel and a StatsHelper. The constructor only
 * wires up a ViewModelLazy, so no view model exists until its value is first read in
 * onBindingCreated. dateFormatter must be assigned before the binding is created; otherwise
 * binding fails with Kotlin's uninitialized-property exception.
 */
package com.jalvoto.skillapp.ui.statistics;

import com.jalvoto.skillapp.R;

import ui.FragmentProvider;
import ui.HiltFragmentBase;
import ui.StatisticsViewModel;
import ui.ViewModelFactoryLambda;
import app.databinding.BoundViewHolder;
import ui.ViewModelStoreLambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.lifecycle.ViewModelLazy;

import app.core2.StatsHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.os.Bundle;

import app.ui.binding.SummaryChartsBinding;

public final class StatisticsFragment
        extends
        HiltFragmentBase<SummaryChartsBinding> {

    public final
    ViewModelLazy viewModel;
    public StatsHelper dateFormatter;

    public StatisticsFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(0, this);
        // The view model owner is resolved lazily from the fragment
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentProvider(1, fragmentProvider));
        // ViewModelLazy needs a Kotlin class reference rather than a Java Class.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(StatisticsViewModel.class);
        // The store, extras and factory producers all share ownerLazy, so they resolve against the
        // same owner.
        ViewModelStoreLambda storeProducer = new ViewModelStoreLambda(0, ownerLazy);
        ViewModelStoreLambda extrasProducer = new ViewModelStoreLambda(1, ownerLazy);
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, 0, ownerLazy);
        // The argument order is class, store producer, factory producer, extras producer.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final int getLayoutId() {
        // layout resource id
        return R.layout.statistics_frag;
    }

    @Override
    public final void onBindingCreated(
            BoundViewHolder boundBinding,
            Bundle savedInstanceState) {
        SummaryChartsBinding binding = (SummaryChartsBinding) boundBinding;

        // getValue creates the view model on first access and returns the cached instance
        // afterwards.
        binding.setState((StatisticsViewModel) viewModel.getValue());

        // Reads the field into a local so the null check and the use see the same value.
        StatsHelper dateFormatter = this.dateFormatter;
        if (dateFormatter == null) {
            // This call always throws, so the throw null after it is never reached; it only tells
            // the compiler the branch ends.
            Intrinsics.throwUninitializedPropertyAccessException("dateFormatter");
            throw null;
        }

        // The same StatsHelper instance goes to the binding as its chart data.
        binding.setChartData(dateFormatter);
    }
}
