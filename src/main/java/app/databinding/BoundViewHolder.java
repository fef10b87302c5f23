/*
 * Base for data-binding holders that own a layout's root view and the LiveData it observes.
 * Subclasses register each LiveData in a numbered slot through updateRegistration, which gives the
 * slot a weak listener. A change comes back through handleChange, onFieldChange decides whether it
 * matters, and requestRebind posts a single rebindTask to the main handler. That task runs
 * executePendingBindings, which calls executeBindings only when something is dirty. The static
 * mapBindings walks a view tree to fill view slots.
 */
package app.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * Base of the generated bindings: holds a layout's root, finds its bound views by their tags, and
 * rebinds on the main thread once a variable or an observed value changes. Subclasses keep their
 * own dirty flags and bind in executeBindings.
 */
public abstract class BoundViewHolder extends BindingUtils {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    /**
     * Holders that were collected arrive here, so their listeners can stop observing.
     */
    public static final ReferenceQueue<BoundViewHolder> referenceQueue = new ReferenceQueue<>();

    /**
     * Every LiveData slot uses this factory: it builds a WeakObserver for this holder, the slot
     * index and the shared queue, and returns its reference.
     */
    public static final WeakListenerFactory LIVE_DATA_LISTENER =
            (holder, index, queue) -> new WeakObserver(holder, index, queue).reference;

    public final BindingComponent bindingComponent;
    public final View root;
    // One slot per observed value, indexed by the local field id the subclass registers it under.
    public final ListenerReference[] listeners;
    // An included layout's binding hands rebinds on to the binding that includes it.
    public BoundViewHolder containingBinding;
    public LifecycleOwner lifecycleOwner;
    public WeakLifecycleObserver onStartListener;
    // Set while a value is registered: a value the observable delivers at once is no change.
    public boolean isBinding;
    /**
     * Guarded by this holder's lock; it is true from the post in requestRebind until rebindTask
     * starts, so a burst of changes costs one post.
     */
    public boolean pendingRebind;
    /**
     * True only while executeBindings runs on this holder, so a nested call defers to a later pass
     * instead of recursing.
     */
    public boolean executing;
    /**
     * Tied to the main looper, so rebindTask runs on the UI thread whichever thread reported the
     * change.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * pendingRebind is cleared before binding, so a change made during this pass can schedule the
     * next one. The queue is static, so any holder's task calls release on the references of every
     * collected holder.
     */
    public final Runnable rebindTask = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        Reference<? extends BoundViewHolder> collected;
        while ((collected = referenceQueue.poll()) != null) {
            ((ListenerReference) collected).release();
        }
        executePendingBindings();
    };

    /**
     * localFieldCount fixes the slot count; slot ids index listeners directly, so an id at or past
     * it throws ArrayIndexOutOfBoundsException.
     */
    public BoundViewHolder(View root, int localFieldCount, BindingComponent bindingComponent) {
        this.bindingComponent = bindingComponent;
        this.root = root;
        this.listeners = new ListenerReference[localFieldCount];
    }

    public abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /**
     * Returns whether the change of the value registered under localFieldId needs a rebind.
     */
    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /**
     * Binds now whatever is pending. Called during executeBindings, as a binding does for the
     * layouts it includes, it binds them in the same pass.
     */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        executeBindings();
        executing = false;
    }

    /**
     * Schedules one rebind on the main thread. While the lifecycle owner is not started nothing
     * is scheduled: the owner's start binds what is pending.
     */
    public void requestRebind() {
        // An included layout passes the request up, so only the outermost binding posts, and its
        // pass binds the included ones.
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        // The check and the set share one lock, so two threads reporting changes at once post the
        // task only once.
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        handler.post(rebindTask);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Setting the same owner again does nothing, so the start observer is never added twice.
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(onStartListener);
        }
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (onStartListener == null) {
                onStartListener = new WeakLifecycleObserver(this);
            }
            lifecycleOwner.getLifecycle().addObserver(onStartListener);
        }
        for (ListenerReference listener : listeners) {
            if (listener != null) {
                listener.listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /**
     * Observes the LiveData under localFieldId in place of what was observed there; null stops
     * observing. Returns whether the registration changed.
     */
    public boolean updateRegistration(int localFieldId, LiveData observable) {
        isBinding = true;
        try {
            ListenerReference existing = listeners[localFieldId];
            if (observable == null) {
                // With null, the slot stops observing; the result is true only when a listener was
                // there and its release returns true.
                return existing != null && existing.release();
            }
            // Compared by identity: the same LiveData again returns false, while an equal but
            // distinct instance is registered anew.
            if (existing != null && existing.strongValue == observable) {
                return false;
            }
            createListener(localFieldId, observable, LIVE_DATA_LISTENER);
            return true;
        } finally {
            isBinding = false;
        }
    }

    /**
     * Starts observing value under index, making the slot's listener with factory on first use.
     */
    public void createListener(int index, Object value, WeakListenerFactory factory) {
        // Each slot's listener is made once and reused; release runs before the new value is
        // stored and observed.
        ListenerReference listener = listeners[index];
        if (listener == null) {
            listener = factory.createWeakListener(this, index, referenceQueue);
            listeners[index] = listener;
            if (lifecycleOwner != null) {
                // A listener made after the owner was set gets the owner here, since
                // setLifecycleOwner only reached listeners that existed then.
                listener.listener.setLifecycleOwner(lifecycleOwner);
            }
        }
        listener.release();
        listener.strongValue = value;
        listener.listener.addListener(value);
    }

    public void handleChange(int localFieldId, int fieldId, Object object) {
        if (isBinding) {
            return;
        }
        if (onFieldChange(localFieldId, fieldId, object)) {
            requestRebind();
        }
    }

    /**
     * Tags the view under R.id.dataBinding, the key mapBindingsInto checks to skip views another
     * holder already binds.
     */
    public void setRootTag(View view) {
        view.setTag(com.jalvoto.skillapp.R.id.dataBinding, this);
    }

    public void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(com.jalvoto.skillapp.R.id.dataBinding, this);
        }
    }

    /**
     * Null counts as false, so a Boolean with no value yet never throws on unboxing.
     */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static Object[] mapBindings(BindingComponent bindingComponent, View root, int numBindings,
                                       IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    /**
     * Finds a layout's views: a view tagged "binding_N" (or the root, tagged "layout/NAME_N")
     * fills slot N, a view whose id viewsWithIds maps fills that slot, and an included layout
     * fills its slot with its binding.
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes,
                                       SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindingsInto(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static void mapBindingsInto(View view, Object[] bindings, IncludedLayouts includes,
                                       SparseIntArray viewsWithIds, boolean isRoot) {
        // A view that already has a binding belongs to an included layout bound before.
        if (view.getTag(com.jalvoto.skillapp.R.id.dataBinding) instanceof BoundViewHolder) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            // For example, the root tag "layout/item_0" gives slot 0 from the digits after the
            // last underscore; without a numeric suffix, the root is left to the id lookup.
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && TextUtils.isDigitsOnly(tag.substring(underscore + 1))) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                // The first view to reach a slot keeps it; later matches for the same index are
                // ignored.
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                // The same index picks the row of includes searched for this view's children; with
                // no includes it stays -1, and none are looked for.
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            // The suffix must be a decimal below numBindings: "binding_3", for example, fills slot
            // 3; otherwise parseInt or the array store throws.
            int index = Integer.parseInt(tag.substring("binding_".length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        // The id lookup runs only for views with no binding tag; ids of 0 or below, such as
        // View.NO_ID, are skipped, and an unmapped id gives -1.
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // Includes are matched in declaration order: minInclude moves past each match, so two
        // includes of the same layout fill successive entries.
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int includeIndex = -1;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.startsWith("layout") && childTag.endsWith("_0") && childTag.indexOf('/') > 0) {
                    // For example, "layout/row_0" gives the name "row", cut between the slash and
                    // the two-character suffix.
                    String name = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                    String[] layouts = includes.layouts[indexInIncludes];
                    for (int j = minInclude; j < layouts.length && includeIndex < 0; j++) {
                        if (name.equals(layouts[j])) {
                            includeIndex = j;
                        }
                    }
                }
            }
            if (includeIndex < 0) {
                mapBindingsInto(child, bindings, includes, viewsWithIds, false);
                continue;
            }
            minInclude = includeIndex + 1;
            // indexes gives the parent's slot for the included binding, and layoutIds gives the
            // layout it is bound as.
            int index = includes.indexes[indexInIncludes][includeIndex];
            int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
            // A layout with several roots is included as its run of siblings tagged NAME_0,
            // NAME_1 ...
            String base = ((String) child.getTag()).substring(0, ((String) child.getTag()).length() - 1);
            // For example, the base "layout/row_" takes in the siblings "layout/row_1" and
            // "layout/row_2"; the next tag ending in "_0" starts a new include.
            int last = i;
            while (last + 1 < group.getChildCount()
                    && group.getChildAt(last + 1).getTag() instanceof String
                    && ((String) group.getChildAt(last + 1).getTag()).startsWith(base)
                    && !((String) group.getChildAt(last + 1).getTag()).endsWith("_0")) {
                last++;
            }
            if (last == i) {
                bindings[index] = BindingInflater.mapper.getDataBinder(child, layoutId);
            } else {
                View[] roots = new View[last - i + 1];
                for (int j = 0; j < roots.length; j++) {
                    roots[j] = group.getChildAt(i + j);
                }
                bindings[index] = BindingInflater.mapper.getDataBinderForViews(roots, layoutId);
                // i jumps to the run's last root, so the loop resumes after the whole included
                // layout.
                i = last;
            }
        }
    }
}
