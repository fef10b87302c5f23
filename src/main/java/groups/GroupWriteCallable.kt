/*
 * call begins a transaction, inserts the row, marks the transaction successful and ends it in
 * finally. If the insert throws, endTransaction runs without the success mark, so nothing is
 * committed and the exception reaches the caller.
 */
package groups

import app.data.query.GroupDao
import app.model.Frequency
import com.jalvoto.skillapp.data.group.DBGroup
import java.util.concurrent.Callable

/**
 * Writes a new group row (id, name and order; Daily with no goal) in one transaction and returns
 * its row id.
 */
class GroupWriteCallable(
    private val dao: GroupDao,
    private val name: String,
    private val id: Int,
    private val order: Int,
) : Callable<Long> {
    override fun call(): Long {
        dao.database.beginTransaction()
        try {
            val rowId = dao.insertAdapter.insertAndReturnId(DBGroup(id, name, Frequency.Daily, 0L, order))
            dao.database.setTransactionSuccessful()
            return rowId
        } finally {
            dao.database.endTransaction()
        }
    }
}
