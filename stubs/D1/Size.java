package D1;

import android.view.ViewGroup;

/**
 * Stand-in: Material's ExtendedFloatingActionButton.Size (package-private, so no app class can
 * implement it), as TaggedHolder's copy of the button's auto size implements it.
 */
public interface Size {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
