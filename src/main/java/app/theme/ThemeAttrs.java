/*
 * Holds one constant int array, ATTRS, shared by all users in a fixed order.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] ATTRS = {16843071, 16843072, 2130968748, 2130968749, 2130968750, 2130968753, 2130968754, 2130968755, 2130968919, 2130968920, 2130968922, 2130968923, 2130968925};
}
