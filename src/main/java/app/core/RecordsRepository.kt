package app.core

import app.util.DateProvider

/**
 * The records' store and the date the counts run up to.
 */
class RecordsRepository(@JvmField val store: Any?, @JvmField val dateProvider: DateProvider)
