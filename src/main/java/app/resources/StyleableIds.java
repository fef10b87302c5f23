/*
 * A fixed, ordered array of twelve attribute ids, shared as a static constant.
 */
package app.resources;

public abstract class StyleableIds {
    public static final int[] styleableIds = {16842948, 16842987, 16842993, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969251, 2130969581, 2130969648, 2130969663};
}
