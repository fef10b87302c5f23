/*
 * Read view shared by Skill and SkillGroup: total, unit, goal, name.
 */
package app.model;

public interface Countable {
  long getTotalCount();
  
  MeasureUnit getUnit();
  
  Goal getGoal();
  
  String getName();
}
