/*
 * Skill predicate that selects either every skill or only skills with no group; the two behaviours
 * are shared as ALL and UNGROUPED.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class GroupPredicate extends SkillPredicate {
  public static final GroupPredicate ALL = new GroupPredicate(0);
  public static final GroupPredicate UNGROUPED = new GroupPredicate(1);

  // 0 matches every skill, any other value only skills without a group.
  public final int mode;

  public GroupPredicate(int mode) {
    this.mode = mode;
  }

  @Override public boolean matches(Skill skill) {
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(skill, "skill");
        return true;
      }

      default: {
        Intrinsics.checkNotNullParameter(skill, "skill");
        // A group id of -1 marks a skill that is outside any group.
        return skill.groupId == -1;
      }
    }
  }
}
