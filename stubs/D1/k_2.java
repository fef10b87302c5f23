package D1;

import android.view.ViewGroup;

/**
 * Stand-in: Material's ExtendedFloatingActionButton.Size (package-private, so no app class can
 * implement it), as TaggedHolder's copy of the button's auto size names it: e is getWidth, f
 * getHeight, h getPaddingStart, i getPaddingEnd and j getLayoutParams.
 */
public interface k_2 {
    int e();

    int f();

    int h();

    int i();

    ViewGroup.LayoutParams j();
}
