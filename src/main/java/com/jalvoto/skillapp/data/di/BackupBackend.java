/*
 * Lists the backup destinations, here only Local, as a Parcelable enum that writes itself to a
 * Parcel as its constant name.
 */
package com.jalvoto.skillapp.data.di;

import H1.ParcelableCreator;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public enum BackupBackend implements Parcelable {
    Local;

    public static final Parcelable.Creator<BackupBackend> CREATOR = new ParcelableCreator(19);

    BackupBackend() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The constant's name is the whole parcel form, so renaming a constant changes what gets
        // written.
        dest.writeString(name());
    }
}
