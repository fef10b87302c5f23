/*
 * A one-method contract that any row holder implements to report its group.
 */
package ui.decoration;

/**
 * A row that may belong to a group; -1 when it belongs to none.
 */
public interface GroupedViewHolder {
    int getGroupId();
}
