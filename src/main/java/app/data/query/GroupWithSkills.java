/*
 * Holds one group together with the list of its skills, and both fields take part in equality,
 * hashing and printing.
 */
package app.data.query;

import kotlin.jvm.internal.Intrinsics;

import com.jalvoto.skillapp.data.group.DBGroup;

import java.util.ArrayList;

/**
 * A data class that represents a group and the contained skills.
 */
public final class GroupWithSkills {

    public final DBGroup group;

    public final ArrayList skills;

    /**
     * Throws if skills is null; group is stored without any check.
     */
    public GroupWithSkills(DBGroup _group, ArrayList _skills) {
        Intrinsics.checkNotNullParameter(_skills, "skills");
        this.group = _group;
        this.skills = _skills;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof GroupWithSkills)) {
            return false;
        }
        GroupWithSkills that = (GroupWithSkills) object;
        if (!this.group.equals(that.group)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so lists
        // holding equal skills in the same order match.
        if (!Intrinsics.areEqual(this.skills, that.skills)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 × the group hash + the skills hash, so a group hash of 2 and a skills hash
        // of 5 give 67.
        return this.skills.hashCode() + (this.group.hashCode() * 31);
    }

    @Override
    public String toString() {
        String result = "GroupWithSkills(group=" + this.group + ", skills=" + this.skills + ")";
        return result;
    }
}
