package app.chart

/** The outcome of a load that gave no value. */
object Empty : Result()
