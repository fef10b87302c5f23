package app.model;

/**
 * With no equals override, the six instances all differ from each other under equality.
 */
public final class TimesUnit extends CountUnit {
  public static final TimesUnit first = new TimesUnit();
  
  public static final TimesUnit second = new TimesUnit();
  
  public static final TimesUnit third = new TimesUnit();
  
  public static final TimesUnit fourth = new TimesUnit();
  
  public static final TimesUnit fifth = new TimesUnit();
  
  public static final TimesUnit sixth = new TimesUnit();
}
