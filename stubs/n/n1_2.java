package n;

import android.view.ViewGroup;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

/** Stand-in: appcompat's ToolbarWidgetWrapper under its short name; a is its toolbar. */
public final class n1_2 {
    public final ViewGroup a;

    public n1_2(ToolbarWidgetWrapper wrapper) {
        a = wrapper.getViewGroup();
    }
}
