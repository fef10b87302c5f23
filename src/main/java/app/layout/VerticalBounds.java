/*
 * Immutable pair of a row's top and bottom y positions, with value equality.
 */
package app.layout;

public final class VerticalBounds {
    public final float top;
    public final float bottom;

    public VerticalBounds(float f, float f2) {
        this.top = f;
        this.bottom = f2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalBounds)) {
            return false;
        }
        VerticalBounds verticalBounds = (VerticalBounds) other;
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, matching floatToIntBits
        // in hashCode.
        return Float.compare(this.top, verticalBounds.top) == 0 && Float.compare(this.bottom, verticalBounds.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // Same as 31 * bits(top) + bits(bottom).
        return Float.floatToIntBits(this.bottom) + (Float.floatToIntBits(this.top) * 31);
    }

    @Override
    public final String toString() {
        return "Coordinates(top=" + this.top + ", bottom=" + this.bottom + ')';
    }
}
