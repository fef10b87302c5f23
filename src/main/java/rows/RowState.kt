/*
 * Pairs a record's LiveData with the Command its row runs. Command is a fun interface, so a lambda
 * can supply it.
 */
package rows

import androidx.lifecycle.LiveData
import app.chart.RecordData

/**
 * What a record row shows and does: the record, kept up to date, and the command a click or long
 * click on the row runs.
 */
class RowState(@JvmField val record: LiveData<RecordData>, @JvmField val command: Command) {

    fun interface Command {
        fun execute()
    }
}
