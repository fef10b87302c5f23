package androidx.recyclerview.widget;

/**
 * Reads and writes the package-private position of StaggeredGridLayoutManager's full-span items
 * for app.core2.PreferencesRepository (Kotlin cannot reach it from another package).
 */
public final class FullSpanItemFields {
    private FullSpanItemFields() {
    }

    public static int getPosition(Object item) {
        return ((StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem) item).mPosition;
    }

    public static void setPosition(Object item, int position) {
        ((StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem) item).mPosition = position;
    }
}
