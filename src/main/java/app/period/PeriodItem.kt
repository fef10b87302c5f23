package app.period

/**
 * One period of a list of periods: amount counts whole periods from 1970-01-01.
 */
class PeriodItem(@JvmField val amount: Long)
