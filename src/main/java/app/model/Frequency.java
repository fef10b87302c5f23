/*
 * Goal frequencies, each tied to the GoalPeriod of the same name.
 */
package app.model;

public enum Frequency {
  Daily(GoalPeriod.Daily),
  Weekly(GoalPeriod.Weekly),
  Monthly(GoalPeriod.Monthly),
  Yearly(GoalPeriod.Yearly),
  Lifetime(GoalPeriod.Lifetime);
  
  public final GoalPeriod period;
  
  Frequency(final GoalPeriod period) {
    this.period = period;
  }
}
