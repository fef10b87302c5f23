package app.backup

import app.core2.PreferencesRepository
import com.jalvoto.skillapp.data.backup.DBBackupData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.encodeToString
import model.BackupJson

class BackupExporter(private val container: PreferencesRepository) {

    /**
     * The four reads run concurrently inside coroutineScope. If any of them throws, the others are
     * cancelled and the exception propagates out of invoke, so no partial backup is returned.
     */
    suspend operator fun invoke(): BackupJson {

        return coroutineScope {

            val skillsDeferred = async { container.getSkills() }
            val timerDeferred = async { container.getSkillRecords() }
            val setSessionDeferred = async { container.getSetSessions() }
            val reminderDeferred = async { container.getReminders() }

            // Awaiting in this order fixes the argument order of DBBackupData, whichever read
            // finishes first.
            val allData = DBBackupData(
                skillsDeferred.await(),
                timerDeferred.await(),
                setSessionDeferred.await(),
                reminderDeferred.await(),
            )

            BackupJson(container.json.encodeToString(allData))
        }

    }
}
