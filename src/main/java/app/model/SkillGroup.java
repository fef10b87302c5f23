/*
 * Immutable group holding a list of skills along with its own id, name, unit, goal and order. Its
 * total is not stored; it is summed from the member skills on each call, so it follows whatever
 * list the group holds. copy swaps in a new id, a new skill list or both, and always keeps name,
 * unit, goal and order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SkillGroup implements Countable, Ordered {
  public final int id;
  
  public final String name;
  
  /**
   * The list must hold only Skill objects, because getTotalCount casts each element. equals and
   * hashCode compare the list element by element and in order.
   */
  public final List skills;
  
  public final MeasureUnit unit;
  
  public final Goal goal;
  
  public final int order;
  
  public SkillGroup(final int id, final String name, final List skills, final MeasureUnit unit, final Goal goal, final int order) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.id = id;
    this.name = name;
    this.skills = skills;
    this.unit = unit;
    this.goal = goal;
    this.order = order;
  }
  
  // Bit 0x1 keeps the group's id, bit 0x4 keeps its skills.
  public static SkillGroup copy(final SkillGroup group, final int id, final ArrayList list, final int mask) {
    // Example: copy(g, 5, list, 0x4) gives id 5 with g's skills. Mask 0x1 keeps g's id and takes
    // list. Mask 0x5 returns a group equal to g.
    final int id2 = ((mask & 0x1) != 0) ? group.id : id;
    final List skills = ((mask & 0x4) != 0) ? group.skills : list;
    final MeasureUnit unit = group.unit;
    final String name = group.name;
    Intrinsics.checkNotNullParameter(name, "name");
    return new SkillGroup(id2, name, skills, unit, group.goal, group.order);
  }
  
  public final long getTotalCount() {
    // Adds up each member's total: an empty list gives 0, and members with 120 and 30 give 150.
    // The long sum wraps silently on overflow.
    Iterator iterator = skills.iterator();
    long l = 0L;
    while (iterator.hasNext())
      l += ((Skill)iterator.next()).getTotalCount(); 
    return l;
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
    if (!(obj instanceof SkillGroup))
      return false; 
    final SkillGroup other = (SkillGroup)obj;
    if (id != other.id)
      return false; 
    if (!Intrinsics.areEqual(name, other.name))
      return false; 
    if (!Intrinsics.areEqual(skills, other.skills))
      return false; 
    if (!Intrinsics.areEqual(unit, other.unit))
      return false; 
    if (!Intrinsics.areEqual(goal, other.goal))
      return false; 
    return !(order != other.order);
  }
  
  public final int getOrder() {
    return order;
  }
  
  public final int hashCode() {
    int j = id * 31;
    int i = name.hashCode();
    j = (j + i) * 31;
    i = skills.hashCode();
    j = (j + i) * 31;
    i = unit.hashCode();
    j = (j + i) * 31;
    // A null goal adds 0, but unit and skills must be non-null, or hashCode throws.
    i = (goal == null) ? 0 : goal.hashCode();
    return order + (j + i) * 31;
  }
  
  public final String toString() {
    return "SkillGroup(id=" + id + ", name=" + name + ", skills=" + skills + ", unit=" + unit + ", goal=" + goal + ", order=" + order + ")";
  }
}
