package r1;

import H1.m_2;

/**
 * Marker interface; it adds no members to m_2.
 */
public interface OnNavigationItemReselectedListener extends m_2 {
}
