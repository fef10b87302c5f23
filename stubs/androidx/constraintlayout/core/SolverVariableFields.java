package androidx.constraintlayout.core;

/**
 * Reads SolverVariable's package-private goal strengths for app.core2.StatsHelper (Kotlin cannot
 * reach them from another package).
 */
public final class SolverVariableFields {
    private SolverVariableFields() {
    }

    public static float[] goalStrengthVector(SolverVariable variable) {
        return variable.goalStrengthVector;
    }
}
