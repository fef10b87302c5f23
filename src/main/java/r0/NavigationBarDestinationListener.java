/*
 * Keeps a view's menu in step with a NavController. On each destination change, b checks every
 * menu item for which j4.b_2.m returns true. Destinations that are f_2 leave the menu as it is.
 * The view is read on every call, and the first call after it has been collected unregisters this
 * listener.
 */
package r0;

import H1.p_2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import androidx.navigation.NavController;
import n0.f_2;
import n0.n_2;
import n0.y_2;

/**
 * Holds the view only through a weak reference, so the view is not kept alive; once it is cleared,
 * the listener removes itself from the controller.
 */
public final class NavigationBarDestinationListener implements n_2 {
    public final WeakReference viewReference;
    public final NavController navController;

    public NavigationBarDestinationListener(WeakReference viewReference, NavController navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override // n0.n_2
    public final void b(NavController controller, y_2 destination, Bundle bundle) {
        // Kotlin's Intrinsics throws a NullPointerException naming the parameter when controller
        // or destination is null. bundle may be null.
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // get returns null once the view has been garbage collected. Holding only a WeakReference
        // is what lets that happen.
        p_2 view = (p_2) this.viewReference.get();
        if (view == null) {
            // The view is gone, so this listener unregisters itself.
            q0.NavControllerImpl impl = this.navController.b;
            impl.o.remove(this);
        } else if (!(destination instanceof f_2)) {
            // The menu is read on every destination change, so items added after this listener was
            // registered are covered too.
            Menu menu = view.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
            int size = menu.size();
            // The loop runs over all items, so a destination can check more than one item.
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                // Every matching item is checked; nothing here unchecks the others.
                if (j4.b_2.m(item.getItemId(), destination)) {
                    item.setChecked(true);
                }
            }
        }
    }
}
