package app.restore;

import app.model.Backup;

import kotlin.jvm.internal.Intrinsics;

public final class BackupItemDiffCallback extends w0.b_2 {
    public static final BackupItemDiffCallback INSTANCE = new BackupItemDiffCallback();

    @Override // w0.b_2
    public boolean b(Object oldObject, Object newObject) {
        Backup oldItem = (Backup) oldObject;
        Backup newItem = (Backup) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override // w0.b_2
    public boolean d(Object oldObject, Object newObject) {
        Backup oldItem = (Backup) oldObject;
        Backup newItem = (Backup) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.uri, newItem.uri);
    }
}
