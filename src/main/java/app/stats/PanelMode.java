package app.stats;

/**
 * Starts as View. Edit is entered from the fragment menu and left through commitName.
 */
public enum PanelMode {
    View, Edit;
}
