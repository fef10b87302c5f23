package V0;

import app.databinding.IncludedLayouts;

/** Stands for ViewDataBinding.IncludedLayouts (the app's IncludedLayouts): k is setIncludes. */
public final class m_2 extends IncludedLayouts {
    public m_2(int bindingCount) {
        super(bindingCount);
    }

    public void k(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setArrays(index, layouts, indexes, layoutIds);
    }
}
