package androidx.recyclerview.widget;

/**
 * Reaches ViewBoundsCheck.BoundFlags (package-private) for app.core2.StatsHelper: Kotlin cannot
 * reach its constructor, fields and boundsMatch from another package.
 */
public final class ViewBoundsFlags {
    private ViewBoundsFlags() {
    }

    public static Object create() {
        return new ViewBoundsCheck.BoundFlags();
    }

    public static void setFlags(Object flags, int boundFlags) {
        ((ViewBoundsCheck.BoundFlags) flags).mBoundFlags = boundFlags;
    }

    public static void setBounds(Object flags, int rvStart, int rvEnd, int childStart, int childEnd) {
        ((ViewBoundsCheck.BoundFlags) flags).setBounds(rvStart, rvEnd, childStart, childEnd);
    }

    public static boolean boundsMatch(Object flags) {
        return ((ViewBoundsCheck.BoundFlags) flags).boundsMatch();
    }
}
