/*
 * Supplies the duration version of the period picker: the first column holds whole hours, the
 * second holds minutes, and the value is a java.time.Duration. computeRange splits a duration into
 * those columns and getBaseValue rebuilds it from them. The rest ties the fragment to Hilt.
 * Attaching creates the context wrapper once and builds the component manager lazily under a lock.
 * It also marks injection done, so the injector is resolved only on the first attach. getContext
 * and the layout inflater both hand out the wrapped context.
 */
package app.picker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.model.DurationUnit;

import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelProvider;

import java.time.Duration;
import com.jalvoto.skillapp.R;

/**
 * Supplies its own Hilt component and wraps its context and inflater in Hilt wrappers bound to
 * this fragment.
 */
public class DurationPickerFragment extends PeriodPickerFragment implements GeneratedComponentManager {
   /**
    * Hilt wrapper around the host context; set by the first initializeComponentContext call and
    * reused afterwards.
    */
   public ContextWrapper componentContext;
   /**
    * volatile so that the unlocked null check in generatedComponent sees a fully built manager.
    */
   public volatile FragmentComponentManager component;
   public final Object lock = new Object();
   /**
    * Read from the host context together with the wrapper; when true, getContext returns the
    * wrapper even while super.getContext() is null.
    */
   public boolean disableGetContextFix;
   /**
    * Ensures the injector lookup runs at most once, even though both onAttach overloads reach it.
    */
   public boolean injectionDone = false;

   public DurationPickerFragment() {
      super(DurationUnit.INSTANCE);
   }

   /**
    * Runs its body only while the wrapper is null, so the wrapper and the flag are fixed by the
    * first call from onAttach or getContext.
    */
   public final void initializeComponentContext() {
      if(this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked lazy creation of the component manager
      if(this.component == null) {
         Object monitor = this.lock;
         synchronized(monitor) {
            if(this.component == null) {
               this.component = new FragmentComponentManager(this);
            }
         }
      }

      return this.component.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null before attachment unless disableGetContextFix is set; otherwise returns the wrapper,
      // creating it if needed.
      if(super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so this fragment's view models are created through Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final String formatHours(int hours) {
      // Puts the hour count into the time_in_hours resource as text.
      String text = this.requireContext().getString(R.string.time_in_hours, String.valueOf(hours));
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      return text;
   }

   @Override
   public final String formatMinutes(int mins) {
      String text = this.requireContext().getString(R.string.time_in_mins, String.valueOf(mins));
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      return text;
   }

   @Override
   public final Pair computeRange(Object value) {
      Duration duration = (Duration)value;
      // Example: 2 h 35 min gives (2, 35), because toMinutesPart keeps only the minutes within the
      // hour.
      return new Pair<Integer, Integer>((int)duration.toHours(), duration.toMinutesPart());
   }

   @Override
   public final Object getBaseValue() {
      // Example: hour column 1 and minute column 45 give a duration of 1 h 45 min.
      Duration duration = Duration.ZERO;
      NumberPicker picker1 = this.getFirstPicker();
      Duration picker2 = duration.plusHours(picker1.getValue());
      NumberPicker picker3 = this.getSecondPicker();
      Duration result = picker2.plusMinutes(picker3.getValue());
      Intrinsics.checkNotNullExpressionValue(result, "plusMinutes(...)");
      return result;
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // Compares the activity behind an existing wrapper with the new one; on a first attach there
      // is no wrapper yet, so the check passes.
      if(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Fails when reattached to a different activity, since the existing wrapper would still
      // point at the old one.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // The flag is set before the lookup, so the component is resolved only once per fragment
      // instance.
      if(!this.injectionDone) {
         this.injectionDone = true;
         // Resolves the component as this fragment's injector
         ((DurationPickerInjector)this.generatedComponent()).getClass();
      }

   }

   /**
    * Same steps as the Activity overload, without the same-activity check.
    */
   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if(!this.injectionDone) {
         this.injectionDone = true;
         // Resolves the component as this fragment's injector
         ((DurationPickerInjector)this.generatedComponent()).getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflated views receive a Hilt wrapper around the inflater's context, not that context
      // directly.
      ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
      return inflater.cloneInContext(wrapper);
   }
}
