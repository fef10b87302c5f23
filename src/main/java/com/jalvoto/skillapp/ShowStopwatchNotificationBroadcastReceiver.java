/*
 * When a boot-completed broadcast arrives, launches ShowStopwatchContinuation in the background,
 * holding this receiver; every other action is ignored. The Stopwatch is pulled from the Hilt
 * component at the start of onReceive, at most once per receiver instance.
 */
package com.jalvoto.skillapp;

import app.mapping.Stopwatch;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import app.ui.PickerUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.serialization.AppComponentImpl;
import app.serialization.ShowStopwatchContinuation;
import di.ShowStopwatchEntryPoint;

public final class ShowStopwatchNotificationBroadcastReceiver extends BroadcastReceiver {
    public Stopwatch stopwatch;
    /**
     * volatile so the unlocked first check in inject sees a value written by another thread inside
     * the lock.
     */
    public volatile boolean injected = false;
    public final Object injectionLock = new Object();

    // Injects the dependencies once, guarded by double-checked locking
    public final void inject(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectionLock) {
                if (!injected) {
                    // The generated component is cast through the entry-point interface to
                    // AppComponentImpl, and its stopwatch provider is called once.
                    stopwatch = ((AppComponentImpl) (ShowStopwatchEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).stopwatchProvider.get();
                    injected = true;
                }
            }
        }
    }

    @Override  // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = null;
        // Injection runs before the action check, so stopwatch is set even for broadcasts that are
        // then ignored.
        inject(context, intent);
        if(intent != null) {
            action = intent.getAction();
        }
        // A null intent leaves action null, which fails the comparison, so the method returns
        // without launching anything.
        if(!Intrinsics.areEqual(action, "android.intent.action.BOOT_COMPLETED")) {
            return;
        }
        PickerUtilsKt.launchInBackground(this, new ShowStopwatchContinuation(this));
    }
}
