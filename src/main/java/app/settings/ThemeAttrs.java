/*
 * Exposes one shared static array of eight integer attribute ids.
 */
package app.settings;

public abstract class ThemeAttrs {
   public static final int[] attributeIds = new int[]{2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585};
}
