/*
 * Rebuilds a BackupBackend from a Parcel by the name it was written as. Android calls
 * createFromParcel once per value and newArray when it needs an array of them.
 */
package H1;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.jalvoto.skillapp.data.di.BackupBackend;

/**
 * The Parcelable.Creator of the app's parcelable values, chosen by kind; 19 is BackupBackend, read
 * back from the name it was written as.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A null parcel fails here with a NullPointerException before anything is read.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads exactly one string and maps it to a constant by name. Enum.valueOf throws
        // IllegalArgumentException for a name with no constant and NullPointerException for a null
        // string.
        return BackupBackend.valueOf(parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as BackupBackend, sized as asked, and starts filled with nulls for
        // the caller to set.
        return new BackupBackend[size];
    }
}
