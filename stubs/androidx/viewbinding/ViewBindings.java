package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in: viewbinding's ViewBindings (its AAR is not served), with the one method the generated
 * bindings call: the first view with the id among the root's children's trees.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
