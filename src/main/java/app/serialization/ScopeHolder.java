/*
 * Keeps the view model provider that made it, so the assisted factory can reach that provider's
 * holder and singleton component.
 */
package app.serialization;

/**
 * The assisted factory of backupui.SharedStorageViewModel, as Dagger would generate it: the
 * backup screen's creation callback builds the view model from its backup component and the
 * graph this factory's scope reaches.
 */
public final class ScopeHolder {
    public final ScopedProvider<?> scope;

    public ScopeHolder(ScopedProvider<?> scope) {
        this.scope = scope;
    }
}
