/*
 * Skill predicate with two behaviours chosen by the constructor used: a logical AND over other
 * predicates, or a match on the skill's unit. operands holds either the predicate array or the
 * unit, and matches casts it according to mode.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class CombinedPredicate extends SkillPredicate {
  // 0: all of the first two predicates must match, 1: the skill must have the given unit.
  public final int mode;
  /**
   * Holds a SkillPredicate[] when mode is 0 and a MeasureUnit when mode is 1, matching the
   * constructor that ran.
   */
  public final Object operands;

  public CombinedPredicate(MeasureUnit unit) {
    mode = 1;
    Intrinsics.checkNotNullParameter(unit, "unit");

    operands = unit;
  }

  /**
   * The array needs at least two non-null entries; only indexes 0 and 1 are tested.
   */
  public CombinedPredicate(SkillPredicate[] operands) {
    mode = 0;
    this.operands = operands;
  }

  @Override public boolean matches(Skill skill) {
    switch (mode) {
      case 0: {
        Intrinsics.checkNotNullParameter(skill, "skill");

        SkillPredicate[] skillPredicates = (SkillPredicate[]) operands;

        for (int i = 0; i < 2; ++i) {
          // Returns at the first failing predicate, so the second is not evaluated when the first
          // rejects the skill.
          if (!skillPredicates[i].matches(skill)) {
            return false;
          }
        }

        return true;
      }

      default: {
        Intrinsics.checkNotNullParameter(skill, "skill");

        MeasureUnit unit = (MeasureUnit) operands;

        // The unit classes here keep Object's identity equals, so TimesUnit.PAGES matches only
        // skills holding that same instance, not TimesUnit.STEPS.
        return Intrinsics.areEqual(skill.unit, unit);
      }
    }
  }
}
