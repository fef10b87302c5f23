/*
 * Builds a backup worker from a WorkManager context and parameters plus a backup component, taking
 * the view-model factory and repository from that component and handing them to the BackupWorker
 * base.
 */
package com.jalvoto.skillapp.data.backup.worker;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.serialization.BackupComponentImpl;

import n2.BackupComponent;

public final class LocalBackupWorker extends BackupWorker {
    public LocalBackupWorker(Context context, WorkerParameters workerParameters, BackupComponent backupComponent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backupComponent, "backupComponent");
        // The component must be a BackupComponentImpl; any other implementation fails this cast
        // with ClassCastException.
        BackupComponentImpl component = (BackupComponentImpl) backupComponent;
        super(context, workerParameters, component.viewModelFactory(), component.repository());
    }
}
