/*
 * Base RecyclerView holder wrapping a BoundViewHolder: its root view becomes the item view, and
 * the binding supplies the Context and the lifecycle owner to subclasses.
 */
package app.layout;

import app.databinding.BoundViewHolder;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class AbstractItemHolder extends ViewHolder {
    public final BoundViewHolder viewBinding;

    public AbstractItemHolder(BoundViewHolder boundViewHolder) {
        super(boundViewHolder.root);
        this.viewBinding = boundViewHolder;
    }

    public final Context getContext() {
        Context context = this.viewBinding.root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return context;
    }

    /**
     * Throws IllegalArgumentException when the binding has no lifecycle owner, so callers need one
     * set before calling.
     */
    public final LifecycleOwner requireState() {
        LifecycleOwner lifecycleState = this.viewBinding.lifecycleOwner;
        if (lifecycleState != null) {
            return lifecycleState;
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
