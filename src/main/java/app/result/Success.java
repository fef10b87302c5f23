/*
 * Success sits beside ExceptionFailure as a BackupResult variant and prints as Success(data=...).
 */
package app.result;

import app.model.BackupData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Backup result wrapping non-null data, checked at construction. The hash comes from data.contents;
 * equals compares the whole data.
 */
public final class Success extends BackupResult {
    public final BackupData data;

    public Success(BackupData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success other = (Success) obj;
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This hash agrees with equals only while equal BackupData always has equal contents,
        // since contents alone feeds it.
        return this.data.contents.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
