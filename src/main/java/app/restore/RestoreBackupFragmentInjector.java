package app.restore;

/**
 * Hilt's injector for RestoreBackupFragment: the fragment component implements it.
 */
public interface RestoreBackupFragmentInjector {
}
