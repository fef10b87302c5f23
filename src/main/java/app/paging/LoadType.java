/*
 * The three load directions: a full refresh, or loading before or after the current data.
 */
package app.paging;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
