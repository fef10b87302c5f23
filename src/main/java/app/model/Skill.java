/*
 * Immutable skill with a name, unit, total and initial count, a date, a group id, an optional goal
 * and an order. SkillPredicate subclasses test skills, and SkillGroup sums their totals. As both
 * Countable and Ordered, a skill can be handled alongside groups. copy moves a skill to another
 * group and chooses whether to keep its order. Equality and hashing cover all nine fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.time.LocalDate;

public final class Skill implements Countable, Ordered {
  public final String name;

  public final MeasureUnit unit;

  public final long totalCount;

  public final long initialCount;

  public final int id;

  public final LocalDate date;

  /**
   * A value of -1 marks a skill outside any group. GroupPredicate.UNGROUPED and IdPredicate in
   * mode 0 compare against this field.
   */
  public final int groupId;

  /**
   * May be null; hashCode maps a null goal to 0.
   */
  public final Goal goal;

  public final int order;

  /**
   * Only name and date are null-checked. unit is stored as given, but hashCode needs it to be
   * non-null.
   */
  public Skill(final String name, final MeasureUnit unit, final long totalCount, final long initialCount, final int id, final LocalDate date, final int groupId, final Goal goal, final int order) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(date, "date");
    this.name = name;
    this.unit = unit;
    this.totalCount = totalCount;
    this.initialCount = initialCount;
    this.id = id;
    this.date = date;
    this.groupId = groupId;
    this.goal = goal;
    this.order = order;
  }

  // Bit 0x40 keeps the skill's group id; bit 0x100 keeps its order, otherwise the order becomes 0.
  public static Skill copy(final Skill skill, final int groupId, final int mask) {
    final String name = skill.name;
    final MeasureUnit unit = skill.unit;
    final long totalCount = skill.totalCount;
    final long initialCount = skill.initialCount;
    final int id = skill.id;
    final LocalDate date = skill.date;
    // Example: copy(s, 7, 0) gives group 7 and order 0. copy(s, 7, 0x40) keeps s's group but still
    // sets order to 0. copy(s, 7, 0x140) returns a skill equal to s.
    final int groupId2 = ((mask & 0x40) != 0) ? skill.groupId : groupId;
    final Goal goal = skill.goal;
    final int order = ((mask & 0x100) != 0) ? skill.order : 0;
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(date, "date");
    return new Skill(name, unit, totalCount, initialCount, id, date, groupId2, goal, order);
  }

  /**
   * Returns the stored total as it is, without adding initialCount. SkillGroup adds these totals
   * up for its members.
   */
  public final long getTotalCount() {
    return totalCount;
  }

  public final MeasureUnit getUnit() {
    return unit;
  }

  public final Goal getGoal() {
    return goal;
  }

  public final String getName() {
    return name;
  }

  public final boolean equals(final Object obj) {
    if (this == obj)
      return true; 
    if (!(obj instanceof Skill))
      return false; 
    final Skill other = (Skill)obj;
    if (!Intrinsics.areEqual(name, other.name))
      return false; 
    if (!Intrinsics.areEqual(unit, other.unit))
      return false; 
    if (totalCount != other.totalCount)
      return false; 
    if (initialCount != other.initialCount)
      return false; 
    if (id != other.id)
      return false; 
    if (!Intrinsics.areEqual(date, other.date))
      return false; 
    if (groupId != other.groupId)
      return false; 
    if (!Intrinsics.areEqual(goal, other.goal))
      return false; 
    return order == other.order;
  }

  public final int getOrder() {
    return order;
  }

  public final int hashCode() {
    int j = name.hashCode() * 31;
    j = (unit.hashCode() + j) * 31;
    long c = totalCount;
    long d = initialCount;
    // Each long folds its high 32 bits into its low ones, so a totalCount of 0x1_0000_0001 adds 0
    // at its step.
    j = (((j + (int)(c ^ c >>> 32L)) * 31 + (int)(d ^ d >>> 32L)) * 31 + id) * 31;
    j = ((date.hashCode() + j) * 31 + groupId) * 31;
    return (j + ((goal == null) ? 0 : goal.hashCode())) * 31 + order;
  }

  public final String toString() {
    return "Skill(name=" + name + ", unit=" + unit + ", totalCount=" + totalCount + ", initialCount=" + initialCount + ", id=" + id + ", date=" + date + ", groupId=" + groupId + ", goal=" + goal + ", order=" + order + ")";
  }
}
