/*
 * Both lookups answer null for any view, set of views or layout id, which means this mapper has no
 * binder for it.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import app.databinding.BinderMapper;
import app.databinding.BoundViewHolder;

/**
 * The mapper of the binding adapters' module, which has no layouts of its own.
 */
public class DataBinderMapperImpl extends BinderMapper {
    @Override
    public BoundViewHolder getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public BoundViewHolder getDataBinderForViews(View[] views, int layoutId) {
        return null;
    }
}
