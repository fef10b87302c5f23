/*
 * Six shared instances of one count unit. They convert identically and differ only by identity,
 * which is how equality tells them apart.
 */
package app.model;

public final class TimesUnit extends CountUnit {
  public static final TimesUnit TIMES = new TimesUnit();
  
  public static final TimesUnit PAGES = new TimesUnit();
  
  public static final TimesUnit STEPS = new TimesUnit();
  
  public static final TimesUnit REPS = new TimesUnit();
  
  public static final TimesUnit KILOGRAMS = new TimesUnit();
  
  public static final TimesUnit CALORIES = new TimesUnit();
}
