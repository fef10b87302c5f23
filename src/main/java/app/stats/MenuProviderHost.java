/*
 * Bridges the activity's menu callbacks to a MenuFragment. Creating the menu inflates the
 * fragment's menu resource, stores the menu on the fragment and notifies it. Selecting an item
 * forwards the item id to the fragment's handler, whose boolean becomes the result.
 */
package app.stats;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import kotlin.jvm.internal.Intrinsics;

public final class MenuProviderHost implements MenuProvider {
    public final MenuFragment host;

    public MenuProviderHost(MenuFragment menuFragment) {
        this.host = menuFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        MenuFragment menuFragment = this.host;
        int i = menuFragment.menuResId;
        // -1 marks a fragment without a menu resource, yet onMenuReady still runs with the
        // uninflated menu.
        if (i != -1) {
            menuInflater.inflate(i, menu);
        }
        menuFragment.menu = menu;
        menuFragment.onMenuReady(menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        return this.host.onMenuItemClicked(menuItem.getItemId());
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }
}
