package app.backup

import app.db.DatabaseHolder
import com.jalvoto.skillapp.data.backup.DBBackupData
import com.jalvoto.skillapp.data.db.AppDatabase

class BackupRestorer(
    private val kind: Int,
    private val source: Any?,
    private val payload: Any?,
) {
    /**
     * kind decides how source and payload are cast: 0 runs a suspend action on a Success, 1
     * restores a database backup.
     */
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> (source as suspend (Success) -> Any?).invoke(payload as Success)
            1 -> {
                val data = payload as DBBackupData
                val db = (source as DatabaseHolder).database as AppDatabase
                // Each table is cleared before the backup's rows are written.
                db.getSkillDao().deleteAll()
                db.getSkillDao().insertAll(data.skills)
                db.getRecordDao().deleteAll()
                db.getRecordDao().insertAll(data.records)
                db.getGroupDao().deleteAll()
                db.getGroupDao().insertAll(data.groups)
                db.getStatDao().deleteAll()
                db.getStatDao().insertAll(data.stats)
                Unit
            }

            // Any other kind is a paging collector merged in here; no caller builds one.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

}
