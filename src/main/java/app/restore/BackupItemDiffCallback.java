/*
 * Tells DiffUtil how to compare Backup list entries. Two entries count as the same item when their
 * uri fields match, and as unchanged only when the whole objects are equal. One shared INSTANCE
 * serves all lists.
 */
package app.restore;

import androidx.recyclerview.widget.DiffUtil;

import app.model.Backup;

import kotlin.jvm.internal.Intrinsics;

public final class BackupItemDiffCallback extends DiffUtil.ItemCallback {
    public static final BackupItemDiffCallback INSTANCE = new BackupItemDiffCallback();

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        Backup oldItem = (Backup) oldObject;
        Backup newItem = (Backup) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        Backup oldItem = (Backup) oldObject;
        Backup newItem = (Backup) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Keying identity on uri alone lets DiffUtil treat an entry whose other fields changed as
        // an in-place update, not as a removal plus an insertion. areEqual also counts two null
        // uris as a match.
        return Intrinsics.areEqual(oldItem.uri, newItem.uri);
    }
}
