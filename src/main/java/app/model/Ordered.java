/*
 * Exposes an int order; Skill and SkillGroup implement it.
 */
package app.model;

public interface Ordered {
  int getOrder();
}
