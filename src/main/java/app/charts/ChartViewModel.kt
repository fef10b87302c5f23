package app.charts

import androidx.lifecycle.ViewModel
import app.core.RecordsRepository

/**
 * The bar chart's view model: its repository gives the day the chart ends with.
 */
open class ChartViewModel(@JvmField val repository: RecordsRepository) : ViewModel()
