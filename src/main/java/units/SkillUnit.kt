package units

/**
 * Unit a skill or record is measured in. The database and backups store the constant names, so
 * renaming one breaks reading existing data.
 */
enum class SkillUnit {
    Millis, Meters, Times, Pages, Steps, Reps, Kilograms, Calories
}
