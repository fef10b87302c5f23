/*
 * Parcelable holder of the bar chart's scroll position and zoom, wrapping the view's own saved
 * state.
 */
package chartparts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bar chart's saved state: the lowest visible x and the horizontal zoom, on top of the view's
 * own state.
 */
public final class ChartSavedState implements Parcelable {
    public static final Creator<ChartSavedState> CREATOR = new Creator<ChartSavedState>() {
        @Override
        public ChartSavedState createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the reads follow the order
            // writeToParcel wrote them: lowestVisibleX, scaleX, then the nested state, which this
            // class's loader rebuilds.
            return new ChartSavedState(in.readFloat(), in.readFloat(), in.readParcelable(ChartSavedState.class.getClassLoader()));
        }

        @Override
        public ChartSavedState[] newArray(int size) {
            return new ChartSavedState[size];
        }
    };

    public final float lowestVisibleX;
    public final float scaleX;
    public final Parcelable superState;

    public ChartSavedState(float lowestVisibleX, float scaleX, Parcelable superState) {
        this.lowestVisibleX = lowestVisibleX;
        this.scaleX = scaleX;
        this.superState = superState;
    }

    @Override
    public int describeContents() {
        // 0 because the state holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(lowestVisibleX);
        out.writeFloat(scaleX);
        out.writeParcelable(superState, flags);
    }
}
