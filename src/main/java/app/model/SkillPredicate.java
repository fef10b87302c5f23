/*
 * Test on a Skill; subclasses combine predicates, check groups or match units.
 */
package app.model;

public abstract class SkillPredicate {
  public abstract boolean matches(final Skill skill);
}
