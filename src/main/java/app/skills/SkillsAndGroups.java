/*
 * Pairs a skill list with a group list in final fields and gives them value equality: two
 * instances are equal when both lists are equal by their own equals.
 */
package app.skills;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SkillsAndGroups {

    public final List skills;

    public final List groups;

    public SkillsAndGroups(List skills,
                           List groups) {
        // Rejecting null lists up front lets equals and hashCode use them without null checks.
        Intrinsics.checkNotNullParameter(skills, "skills");
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.skills = skills;
        this.groups = groups;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SkillsAndGroups)) return false;
        SkillsAndGroups other = (SkillsAndGroups) obj;

        if (!Intrinsics.areEqual(this.skills, other.skills)) return false;
        if (!Intrinsics.areEqual(this.groups, other.groups)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both list hashes with the usual 31 multiplier, which matches equals so that
        // equal instances hash alike.
        int result = skills.hashCode();
        result = 31 * result + groups.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SkillsAndGroups(skills=" + skills + ", groups=" + groups + ")";
    }
}
