/*
 * Immutable argument carrying a skill id. Two instances are equal exactly when their ids match,
 * and hashCode and toString derive from that id alone; id 7 prints
 * SkillDetailFragmentArgs(skillId=7).
 */
package app.sync2;

public final class SkillDetailFragmentArgs {
    public final int skillId;

    public SkillDetailFragmentArgs(int i) {
        this.skillId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SkillDetailFragmentArgs) {
            return this.skillId == ((SkillDetailFragmentArgs) obj).skillId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.skillId);
    }

    @Override
    public final String toString() {
        return "SkillDetailFragmentArgs(skillId=" + this.skillId + ")";
    }
}
