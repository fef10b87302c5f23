package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class IdPredicate extends SkillPredicate {
  // 0 compares the value with the skill's group id, any other mode with the skill's id.
  public final int mode;
  public final int value;

  /**
   * Arguments come as value then mode, the reverse of the field order.
   */
  public IdPredicate(int value, int mode) {
    this.mode = mode;
    this.value = value;
  }

  @Override public boolean matches(Skill skill) {
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(skill, "skill");

        // With value -1, mode 0 matches ungrouped skills, just like GroupPredicate.UNGROUPED.
        return skill.groupId == this.value;
      }

      default: {
        Intrinsics.checkNotNullParameter(skill, "skill");

        return this.value == skill.id;
      }
    }
  }
}
