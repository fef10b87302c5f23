package r1;

import H1.n_2;

/**
 * Marker interface; it adds no members to n_2.
 */
public interface OnNavigationItemSelectedListener extends n_2 {
}
