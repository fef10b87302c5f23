package app.restore;

import app.model.Backup;

import Z3.Intrinsics;

public final class BackupItemDiffCallback extends w0.b_2 {
    public static final BackupItemDiffCallback INSTANCE = new BackupItemDiffCallback();

    @Override // w0.b_2
    public boolean b(Object oldObject, Object newObject) {
        Backup oldItem = (Backup) oldObject;
        Backup newItem = (Backup) newObject;
        Intrinsics.e(oldItem, "oldItem");
        Intrinsics.e(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override // w0.b_2
    public boolean d(Object oldObject, Object newObject) {
        Backup oldItem = (Backup) oldObject;
        Backup newItem = (Backup) newObject;
        Intrinsics.e(oldItem, "oldItem");
        Intrinsics.e(newItem, "newItem");
        return Intrinsics.a(oldItem.uri, newItem.uri);
    }
}
