/*
 * Inflates a fragment's layout, wraps it in a data binding tied to the view lifecycle, and clears
 * that binding when the view is destroyed. Subclasses supply getLayoutId and may hook
 * onBindingCreated and onBindingDestroyed. binding is non-null only between onCreateView and
 * onDestroyView.
 */
package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.BindingInflater;
import app.databinding.BoundViewHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingFragment<T extends BoundViewHolder> extends BaseFragment {
    public BoundViewHolder binding;

    public abstract int getLayoutId();

    public void onBindingCreated(BoundViewHolder boundViewHolder, Bundle bundle) {
    }

    public void onBindingDestroyed(BoundViewHolder boundViewHolder) {
        Intrinsics.checkNotNullParameter(boundViewHolder, "binding");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int layoutId = getLayoutId();
        // The layout is inflated without attaching to the container, because the fragment system
        // adds the returned root itself.
        View inflate = layoutInflater.inflate(layoutId, viewGroup, false);
        BoundViewHolder newBinding = BindingInflater.mapper.getDataBinder(inflate, layoutId);
        newBinding.setLifecycleOwner(getViewLifecycleOwner());
        // onBindingCreated runs before the field is assigned, so a hook must use its argument
        // rather than binding.
        onBindingCreated(newBinding, bundle);
        this.binding = newBinding;
        return newBinding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BoundViewHolder boundViewHolder = this.binding;
        // This throws if onDestroyView runs without an earlier onCreateView having set binding.
        Intrinsics.checkNotNull(boundViewHolder);
        onBindingDestroyed(boundViewHolder);
        this.binding = null;
    }
}
