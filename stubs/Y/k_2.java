package Y;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import app.databinding.IncludedLayouts;

/**
 * Stands for a layout's data binding (ViewDataBinding, the app's BoundViewHolder) under its short
 * member names: f executeBindings, j hasPendingBindings, k invalidateAll, n onFieldChange,
 * p requestRebind, s setRootTag, t updateRegistration, m mapBindings, q safeUnbox.
 */
public abstract class k_2 extends BoundViewHolder {
    public k_2(View root, int localFieldCount, BindingComponent bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public abstract void f();

    public abstract boolean j();

    public abstract void k();

    public abstract boolean n(int localFieldId, int fieldId, Object object);

    @Override
    public final void executeBindings() {
        f();
    }

    @Override
    public final boolean hasPendingBindings() {
        return j();
    }

    @Override
    public final void invalidateAll() {
        k();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return n(localFieldId, fieldId, object);
    }

    public final void p() {
        requestRebind();
    }

    public final void s(View view) {
        setRootTag(view);
    }

    public final boolean t(int localFieldId, LiveData observable) {
        return updateRegistration(localFieldId, observable);
    }

    public static Object[] m(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static boolean q(Boolean boxed) {
        return safeUnbox(boxed);
    }
}
