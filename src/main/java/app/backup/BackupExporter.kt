package app.backup

import app.core2.PreferencesRepository
import com.jalvoto.skillapp.data.backup.DBBackupData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.model.BackupData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BackupExporter(private val container: PreferencesRepository) {

    /**
     * The four reads run concurrently inside coroutineScope. If any of them throws, the others are
     * cancelled and the exception propagates out of invoke, so no partial backup is returned.
     */
    suspend operator fun invoke(): BackupData {

        return coroutineScope {

            val skillsDeferred = async { SkillLoader(container).load() as List<*> }
            val recordsDeferred = async { RecordLoader(container).load() as List<*> }
            val statsDeferred = async { StatLoader(container).load() as List<*> }
            val groupsDeferred = async { GroupLoader(container).load() as List<*> }

            // Awaiting in this order fixes the argument order of DBBackupData, whichever read
            // finishes first.
            val allData = DBBackupData(
                skillsDeferred.await(),
                recordsDeferred.await(),
                statsDeferred.await(),
                groupsDeferred.await(),
            )

            // Defaults are written too: a record's date and a skill's creation date default to the
            // day of reading, so a backup made today keeps them only if they are in the file.
            BackupData(Json { encodeDefaults = true }.encodeToString(allData))
        }

    }
}
