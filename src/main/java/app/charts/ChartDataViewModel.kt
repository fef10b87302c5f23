package app.charts

import androidx.lifecycle.ViewModel
import app.model.Frequency
import kotlinx.coroutines.flow.Flow

/**
 * Gives each bar period (frequency) the flow its chart values are read from.
 */
open class ChartDataViewModel(@JvmField val flowsByFrequency: Map<Frequency, Flow<Any?>>) : ViewModel()
