/*
 * Sets up the app process: Hilt injection, a WorkManager whose worker factory can build
 * LocalBackupWorker, the stored night-mode theme, and a daily backup job. onCreate first calls
 * injectOnce, which assigns workerFactory and only then obtains WorkManager;
 * getWorkManagerConfiguration reads that factory, so the order matters. The theme preference is
 * then validated against ThemeMode and reset to "Auto" if unknown. Last, a PeriodicWorkRequest is
 * built by setting its WorkSpec interval, flex, constraints and backoff fields directly, with each
 * value clamped to WorkManager's limits. The request is then enqueued as unique work.
 */
package com.jalvoto.skillapp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.chart.ThemeMode;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.preference.PreferenceManager;
import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Logger;
import androidx.work.PeriodicWorkRequest;

import workers.HiltWorkerFactory;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.WorkManager;

import androidx.work.impl.utils.NetworkRequestCompat;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import androidx.work.impl.model.WorkSpec;

import kotlin.ranges.RangesKt;

import app.ui.PickerUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.jalvoto.skillapp.data.backup.worker.LocalBackupWorker;

import app.dispatch.CallbackDispatcher;

import di.AppComponentEntryPoint;
import app.serialization.AppComponentImpl;

import java.time.Duration;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class TheApplication extends Application implements GeneratedComponentManager<Object>, GeneratedComponentManagerHolder, Configuration.Provider {
    public HiltWorkerFactory workerFactory;
    public WorkManager workManager;
    /**
     * Plain flag checked in injectOnce; once true, later calls skip the component lookup but still
     * run super.onCreate.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new CallbackDispatcher(3, this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    // Injects the dependencies on the first call, then runs Application.onCreate
    public final void injectOnce() {
        if (!injected) {
            // The flag is set before the work below, so a repeated call will not rebuild the
            // factory or fetch WorkManager again.
            injected = true;
            AppComponentImpl appComponent = (AppComponentImpl) (AppComponentEntryPoint) componentManager.generatedComponent();
            // The single map entry pairs LocalBackupWorker's fully qualified class name with its
            // factory from the component. No other worker is registered here.
            Map map = Collections.singletonMap("com.jalvoto.skillapp.data.backup.worker.LocalBackupWorker", appComponent.localBackupWorkerFactory);
            // Must be assigned before WorkManager.getInstance below, since that first call builds
            // WorkManager from getWorkManagerConfiguration, which reads this field.
            this.workerFactory = new HiltWorkerFactory(map);
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
            // getInstance initialises WorkManager with getWorkManagerConfiguration on the first call.
            WorkManager instance = WorkManager.getInstance(context);
            this.workManager = instance;
        }
        // super.onCreate runs after injection on every call, whether or not injection was already
        // done.
        super.onCreate();
    }

    @Override
    public final Configuration getWorkManagerConfiguration() {
        // Reads workerFactory, so WorkManager must not be initialised before injectOnce has
        // assigned it.
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

    @Override  // android.app.Application
    public final void onCreate() {
        String theme;
        ThemeMode newTheme = null;
        injectOnce();
        String tag = "com.jalvoto.skillapp.SHARED_STORAGE_BACKUP_WORKER_TAG";
        // The stored value defaults to "Auto" when the key is absent. The null check below also
        // maps a stored null to "Auto".
        String s = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Auto");
        if(s == null) {
            theme = "Auto";
        }
        else {
            theme = s;
        }
        // Checks the stored string against every ThemeMode name before calling valueOf, so an
        // unknown string never reaches valueOf and its IllegalArgumentException. Matching is
        // case-sensitive: a value like "Foo" matches nothing, newTheme stays null and "Auto" is
        // written back.
        for(ThemeMode mode: ThemeMode.values()) {
            if(Intrinsics.areEqual(mode.name(), theme)) {
                newTheme = ThemeMode.valueOf(theme);
                break;
            }
        }
        if(newTheme == null) {
            // unknown stored theme: fall back to Auto and persist it
            PickerUtilsKt.applyNightMode(ThemeMode.Auto);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("theme", "Auto");
            editor.apply();
        }
        else {
            PickerUtilsKt.applyNightMode(newTheme);
        }
        // No specific network request is attached.
        NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
        Set set = new LinkedHashSet();
        // The content-URI trigger set is empty on every API level; only its type differs, a copied
        // Kotlin set on 24 and up and EmptySet below.
        if(Build.VERSION.SDK_INT >= 24) {
            set = CollectionsKt.toSet(set);
        }
        else {
            set = EmptySet.INSTANCE;
        }
        // Arguments follow the Constraints constructor order: no network type required, the only
        // true flag is requiresBatteryNotLow, and -1 leaves both content-trigger delays unset.
        Constraints builtConstraints = new Constraints(networkRequest, NetworkType.NOT_REQUIRED, false, false, true, false, -1L, -1L, set);
        Duration repeatInterval = Duration.ofDays(1L);
        PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(LocalBackupWorker.class, repeatInterval);
        WorkSpec workSpec = workRequestBuilder.getWorkSpec$work_runtime_release();
        // Flex starts at the full interval, 86,400,000 ms for one day.
        long flexDuration = repeatInterval.toMillis();
        long minInterval = 900000L;
        String logTag = Logger.tagWithPrefix("WorkSpec");
        if(flexDuration < 900000L) {
            Logger.get().warning(logTag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        // The interval is raised to the 900,000 ms (15-minute) minimum if below it; one day is far
        // above, so it stays 86,400,000.
        long intervalDuration = flexDuration < 900000L ? 900000L : flexDuration;
        if(flexDuration < 900000L) {
            flexDuration = 900000L;
        }
        if(intervalDuration < 900000L) {
            Logger.get().warning(logTag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        workSpec.intervalDuration = intervalDuration >= 900000L ? intervalDuration : minInterval;
        if(flexDuration < 300000L) {
            Logger.get().warning(logTag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if(flexDuration > workSpec.intervalDuration) {
            Logger.get().warning(logTag, "Flex duration greater than interval duration; Changed to " + intervalDuration);
        }
        // Flex is bounded to 300,000 ms at least and the interval at most. With one day, flex
        // equals the interval, 86,400,000 ms, so the run may fall anywhere within each period.
        workSpec.flexDuration = RangesKt.coerceIn(flexDuration, 300000L, workSpec.intervalDuration);
        workRequestBuilder.getWorkSpec$work_runtime_release().constraints = builtConstraints;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        workRequestBuilder.setBackoffCriteriaSet$work_runtime_release(true);
        WorkSpec backoffSpec = workRequestBuilder.getWorkSpec$work_runtime_release();
        // LINEAR backoff adds the same delay on each retry instead of doubling it.
        backoffSpec.backoffPolicy = BackoffPolicy.LINEAR;
        // Converting 30000 from milliseconds to milliseconds keeps 30,000 ms (30 s). That lies
        // within the 10,000 to 18,000,000 ms range, so coerceIn leaves it unchanged.
        long backoffDelay = unit.toMillis(30000L);
        if(backoffDelay > 18000000L) {
            Logger.get().warning(logTag, "Backoff delay duration exceeds maximum value");
        }
        if(backoffDelay < 10000L) {
            Logger.get().warning(logTag, "Backoff delay duration less than minimum value");
        }
        backoffSpec.backoffDelayDuration = RangesKt.coerceIn(backoffDelay, 10000L, 18000000L);
        PeriodicWorkRequest builtWorkRequest = (PeriodicWorkRequest) workRequestBuilder.build();
        WorkManager manager = this.workManager;
        // Fails with an UninitializedPropertyAccessException if injectOnce never assigned
        // workManager.
        if(manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workManager");
            throw null;
        }
        List requests = Collections.singletonList(builtWorkRequest);
        // Enqueued as unique work under the tag string, so every start targets the same name. KEEP
        // leaves an entry already under that name in place.
        new WorkContinuationImpl((WorkManagerImpl) manager, tag, ExistingWorkPolicy.KEEP, requests).enqueue();
    }
}
