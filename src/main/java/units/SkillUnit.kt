/*
 * Ties each stored unit name to one model MeasureUnit: durations and distances each have a single
 * unit object, and the six count-like constants map to TimesUnit values. fromMeasureUnit reverses
 * this by scanning entries in declaration order.
 */
package units

import app.model.DistanceUnit
import app.model.DurationUnit
import app.model.MeasureUnit
import app.model.TimesUnit

/**
 * Unit a skill or record is measured in. The database and backups store the constant names, so
 * renaming one breaks reading existing data. Each constant stands for one model unit.
 */
enum class SkillUnit(@JvmField val measureUnit: MeasureUnit) {
    Millis(DurationUnit.INSTANCE),
    Meters(DistanceUnit.INSTANCE),
    Times(TimesUnit.TIMES),
    Pages(TimesUnit.PAGES),
    Steps(TimesUnit.STEPS),
    Reps(TimesUnit.REPS),
    Kilograms(TimesUnit.KILOGRAMS),
    Calories(TimesUnit.CALORIES);

    /**
     * first throws NoSuchElementException when no constant holds that very unit object.
     */
    companion object {
        /** Units are matched by identity: each model unit has exactly one constant. */
        fun fromMeasureUnit(unit: MeasureUnit): SkillUnit = entries.first { it.measureUnit === unit }
    }
}
