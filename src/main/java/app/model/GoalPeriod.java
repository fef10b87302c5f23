/*
 * The five goal periods, declared from shortest to Lifetime.
 */
package app.model;

/**
 * The period a goal counts over; each has the Frequency of the same name.
 */
public enum GoalPeriod {
  Daily,
  Weekly,
  Monthly,
  Yearly,
  Lifetime
}
