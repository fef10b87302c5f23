package n;

import android.view.ViewGroup;

/** Stand-in: appcompat's ToolbarWidgetWrapper; mToolbar is its toolbar. */
public final class ToolbarWidgetWrapper {
    public final ViewGroup mToolbar;

    public ToolbarWidgetWrapper(androidx.appcompat.widget.ToolbarWidgetWrapper wrapper) {
        mToolbar = wrapper.getViewGroup();
    }
}
