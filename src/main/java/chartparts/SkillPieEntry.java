/*
 * Keeps the skill behind a slice. total stays an exact long, while the slice value is its float
 * conversion, which is exact only up to 16,777,216.
 */
package chartparts;

import app.model.Skill;

import data.PieEntry;

/**
 * A skill's slice of the pie: its total as the value, the legend label, and the formatted total
 * shown under the skill's name when the slice is selected.
 */
public final class SkillPieEntry extends PieEntry {
    public final Skill skill;
    public final String summary;
    public final long total;

    public SkillPieEntry(Skill skill, String summary, String label, long total) {
        super((float) total, label);
        this.skill = skill;
        this.summary = summary;
        this.total = total;
    }
}
