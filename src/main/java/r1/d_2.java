package r1;

import H1.n_2;

/**
 * Marker interface; it adds no members to n_2.
 */
public interface d_2 extends n_2 {
}
