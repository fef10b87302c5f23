/*
 * Reads a skill id from the "skillId" extra and launches StopTimerContinuation in the background
 * with this receiver and that id. The Stopwatch is injected lazily from the Hilt component, at
 * most once per receiver instance, before the intent is read.
 */
package com.jalvoto.skillapp;

import app.mapping.Stopwatch;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import app.ui.PickerUtilsKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.serialization.AppComponentImpl;
import app.serialization.StopTimerContinuation;
import di.StopTimerEntryPoint;

public final class StopTimerBroadcastReceiver extends BroadcastReceiver {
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
                    stopwatch = ((AppComponentImpl) (StopTimerEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).stopwatchProvider.get();
                    injected = true;
                }
            }
        }
    }

    @Override  // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Integer intOrNull;
        inject(context, intent);
        if(intent == null) {
            intOrNull = null;
        }
        else {
            // 0xFFFFFFFF is the int -1, returned when the extra is missing.
            intOrNull = Integer.valueOf(intent.getIntExtra("skillId", 0xFFFFFFFF));
        }
        // -1 is treated as no id, so an intent without "skillId", one carrying -1 or a null intent
        // launches nothing. An intent with skillId 7 starts the continuation with 7.
        if(intOrNull != null && ((int)intOrNull) == -1) {
            intOrNull = null;
        }
        if(intOrNull != null) {
            PickerUtilsKt.launchInBackground(this, new StopTimerContinuation(this, ((int)intOrNull)));
        }
    }
}
