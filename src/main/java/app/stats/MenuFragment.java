/*
 * Adds an options menu to a binding fragment. onViewCreated registers a MenuProviderHost with the
 * activity, tied to the view lifecycle and active only while RESUMED. That host inflates menuResId
 * and calls back onMenuReady and onMenuItemClicked, and menu holds the latest created menu.
 * navigate starts a shared-element transition from a view to a destination.
 */
package app.stats;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;

public abstract class MenuFragment extends BindingFragment {
    public Menu menu;
    public final int menuResId;
    public final MenuProviderHost menuProvider = new MenuProviderHost(this);

    /**
     * Pass -1 when the fragment has no menu resource; the host skips inflation for that value.
     */
    public MenuFragment(int i) {
        this.menuResId = i;
    }

    public void onMenuReady(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
    }

    public boolean onMenuItemClicked(int i) {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        requireActivity().addMenuProvider(this.menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * Opens a destination from a view of this screen, the view shared with it under the given
     * transition name.
     */
    public final void navigate(View view, NavDirections directions, int transitionName) {
        String name = getString(transitionName);
        view.setTransitionName(name);
        FragmentKt.findNavController(this).navigate(directions, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair<>(view, name)));
    }
}
