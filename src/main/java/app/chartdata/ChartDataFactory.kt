/*
 * A single-method interface, so a lambda taking the three flows can stand in for it.
 */
package app.chartdata

import app.pages.StatsChartsViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Builds the stats panel's chart view model from its criteria, unit and goal flows; the graph
 * supplies it to the stats view models.
 */
fun interface ChartDataFactory {
    fun create(criteria: Flow<*>, units: Flow<*>, goals: Flow<*>): StatsChartsViewModel
}
