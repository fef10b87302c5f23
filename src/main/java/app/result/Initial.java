/*
 * Field-free LoadState singleton; compare it by identity with INSTANCE.
 */
package app.result;

public final class Initial extends LoadState {
    public static final Initial INSTANCE = new Initial();
}
