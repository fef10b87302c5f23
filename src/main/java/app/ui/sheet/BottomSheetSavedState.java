/*
 * Parcelable saved state for a bottom sheet that stores five values after the superclass's state:
 * peek height, state, and three flags. It is filled either from a Parcel or from a
 * BottomSheetBehavior. writeToParcel writes the values in the same order the Parcel constructor
 * reads them, so the two must change together.
 */
package app.ui.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import creators.SavedStateCreator;

import savedstate.SavedStateBase;

public final class BottomSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(12);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final boolean skipCollapsed;
    public final int state;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.peekHeight = parcel.readInt();
        this.state = parcel.readInt();
        // Booleans travel as ints; only 1 reads back as true.
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.state);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
    }

    public BottomSheetSavedState(AbsSavedState absSavedState, BottomSheetBehavior bottomSheetBehavior) {
        super(absSavedState);
        // Copies the behavior's current values so they can be restored later.
        this.peekHeight = bottomSheetBehavior.L;
        this.state = bottomSheetBehavior.e;
        this.hideable = bottomSheetBehavior.b;
        this.skipCollapsed = bottomSheetBehavior.I;
        this.fitToContents = bottomSheetBehavior.J;
    }
}
