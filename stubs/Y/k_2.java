package Y;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import app.databinding.IncludedLayouts;

/**
 * Stands for a layout's data binding (ViewDataBinding, the app's BoundViewHolder) under its short
 * member names: f executeBindings, j hasPendingBindings, k invalidateAll, n onFieldChange,
 * p requestRebind, s setRootTag, t updateRegistration, m mapBindings, q safeUnbox,
 * g executePendingBindings, r setLifecycleOwner, e the root view. A binding overrides either name
 * of f, j, k and n; each hands on to the other.
 */
public abstract class k_2 extends BoundViewHolder {
    public final View e;

    public k_2(View root, int localFieldCount, BindingComponent bindingComponent) {
        super(root, localFieldCount, bindingComponent);
        this.e = root;
    }

    public void f() {
        executeBindings();
    }

    public boolean j() {
        return hasPendingBindings();
    }

    public void k() {
        invalidateAll();
    }

    public boolean n(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    @Override
    public void executeBindings() {
        f();
    }

    @Override
    public boolean hasPendingBindings() {
        return j();
    }

    @Override
    public void invalidateAll() {
        k();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return n(localFieldId, fieldId, object);
    }

    public final void g() {
        executePendingBindings();
    }

    public void r(LifecycleOwner lifecycleOwner) {
        setLifecycleOwner(lifecycleOwner);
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
