package hilt;

/**
 * Hilt's injector for SettingsFragment: the fragment component implements it.
 */
public interface SettingsFragmentComponent {
}
