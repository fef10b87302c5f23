/*
 * Three theme choices, each with an int value; Auto carries -1.
 */
package app.chart;

public enum ThemeMode {
    Light(1),
    Dark(2),
    Auto(-1);

    public final int value;

    ThemeMode(int i) {
        this.value = i;
    }
}
