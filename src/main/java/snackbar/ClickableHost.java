/*
 * Builds a Material transient bar around the snackbar content layout. make walks up from the given
 * view to choose a parent, then inflates the content against it. It then sets the message text and
 * a long duration, and anchors the bar to the bottom_nav view found under that parent.
 */
package snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.jalvoto.skillapp.R;

/**
 * A snackbar with a message and one action button, shown at the bottom of the given view's
 * coordinator layout or content frame, above the bottom navigation.
 */
public final class ClickableHost extends BaseTransientBottomBar<ClickableHost> {
    public final ViewGroup view;
    public final Context context;
    public boolean hasAction;

    private ClickableHost(Context context, ViewGroup parent, SnackbarContentLayout content) {
        // content serves as both the bar's view and the callback that animates it in and out.
        super(context, parent, content, content);
        this.view = (ViewGroup) getView();
        this.context = context;
    }

    public static ClickableHost make(View view, CharSequence text) {
        ViewGroup parent = null;
        View current = view;
        // The walk stops at the first CoordinatorLayout. Each FrameLayout on the way replaces
        // parent, and the walk stops only at the window's content frame. So parent ends up as the
        // nearest CoordinatorLayout, otherwise the content frame, otherwise the highest
        // FrameLayout reached.
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                parent = (ViewGroup) current;
                break;
            }
            if (current instanceof FrameLayout) {
                parent = (ViewGroup) current;
                if (current.getId() == android.R.id.content) {
                    break;
                }
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        // The view or one of its ancestors must be a CoordinatorLayout or a FrameLayout, because
        // parent is dereferenced here.
        Context context = parent.getContext();
        // Passing false leaves attaching the content to the bar itself.
        SnackbarContentLayout content = (SnackbarContentLayout) LayoutInflater.from(context)
                .inflate(com.google.android.material.R.layout.design_layout_snackbar_include, parent, false);
        content.getMessageView().setText(text);
        ClickableHost host = new ClickableHost(context, parent, content);
        host.setDuration(LENGTH_LONG);
        // Above the bottom navigation, which stays in reach.
        host.setAnchorView(parent.findViewById(R.id.bottom_nav));
        return host;
    }
}
