/*
 * Keeps three parallel arrays per binding slot, describing the layouts included there; the
 * constructor only sizes the outer arrays, so a slot stays null until setArrays fills it.
 */
package app.databinding;

/**
 * The layouts a binding's layout includes, per bound view: for slot index, the included layouts'
 * names, the slots their bindings fill and their layout ids.
 */
public class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
        this.layouts = new String[bindingCount][];
        this.indexes = new int[bindingCount][];
        this.layoutIds = new int[bindingCount][];
    }

    /**
     * index must be below the bindingCount given to the constructor, or the store throws; the
     * three arrays are kept by reference as passed.
     */
    public void setArrays(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        this.layouts[index] = layouts;
        this.indexes[index] = indexes;
        this.layoutIds[index] = layoutIds;
    }
}
