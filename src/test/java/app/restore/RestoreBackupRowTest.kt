/*
 * Robolectric test of one restore list row. A backup holding a single skill is written to a
 * temporary documents folder while a fresh database holds a different skill, and confirming the
 * row's dialog must leave the database with exactly the backup's skill. The row's view model is
 * bound to a bare TextView binding under a resumed lifecycle, and its restore runs in an IO
 * coroutine scope. The test therefore waits for the use case's state to reach Done before it
 * queries.
 */
package app.restore

import android.content.DialogInterface
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.RoomSQLiteQuery
import app.backup.BackupFolderTest
import app.backup.BackupWriteLambda
import app.backup.LatestFileLambda
import app.backup.SyncRunner
import app.data.skill.SkillQueryTask
import app.model.Backup
import app.model.BackupData
import app.model.Frequency
import app.result.SuccessValue
import app.serialization.AppComponentImpl
import app.serialization.BackupComponentImpl
import app.state.ProcessState
import app.time.TimeUtils
import app.ui.binding.BackupListItemBinding
import app.usecase.RestoreBackupUseCase
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.data.backup.DBBackupData
import com.jalvoto.skillapp.data.db.AppDatabase
import com.jalvoto.skillapp.data.skill.DBSkill
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.LocalDate
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.preference.PreferenceManager
import android.provider.DocumentsContract
import units.SkillUnit

@RunWith(RobolectricTestRunner::class)
class RestoreBackupRowTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun skill(id: Int, name: String) =
        DBSkill(id, name, SkillUnit.Millis, 60_000L, 0L, 0L, LocalDate.of(2024, 3, 1), -1, Frequency.Daily, 0L, id)

    @Test
    fun confirmingARowsRestoreReplacesTheSkillsWithThatBackups() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildContentProvider(BackupFolderTest.FolderProvider::class.java).create("test.documents").get().root = folder.root
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("backup_export_directory", DocumentsContract.buildTreeDocumentUri("test.documents", "root").toString())
            .commit()
        // The backup component is built over a new app graph from the application context, so its
        // repository reads the same preference.
        val repository = BackupComponentImpl(AppComponentImpl(ApplicationContextModule(app))).repository()
        @Suppress("UNCHECKED_CAST")
        val json = Json.encodeToString(serializer(DBBackupData::class.java) as KSerializer<DBBackupData>,
            DBBackupData(listOf(skill(1, "Piano")), listOf<Any>(), listOf<Any>(), listOf<Any>()))
        repository.runInBackupDirectory(SyncRunner(repository, BackupWriteLambda(repository, BackupData(json), null)))
        // The newest file in the folder, returned as a Backup; the cast fails the test unless the
        // lookup succeeds.
        val backup = (repository.runInBackupDirectory(SyncRunner(repository, LatestFileLambda(repository, null))) as SuccessValue).value as Backup
        // A separate database whose Stale skill, id 7, the restore must remove.
        val db = AppDatabase.Companion.build(app)
        db.getSkillDao().insertAll(listOf(skill(7, "Stale")))
        val useCase = RestoreBackupUseCase(repository, db)

        // A restore list row showing the backup.
        val text = TextView(ContextThemeWrapper(app, R.style.Theme_SkillApp)).apply { tag = "layout/restore_item_0" }
        val binding = BackupListItemBinding(text)
        // A resumed owner lets the binding apply LiveData-driven values at once.
        binding.setLifecycleOwner(object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        })
        // The restore runs on the IO dispatcher, off the main looper that the test pumps.
        val scope = object : CoroutineScope { override val coroutineContext = Dispatchers.IO }
        val row = RestoreBackupViewModel(binding, useCase, scope, null, null)
        // Setting the backup and then pumping the looper binds its creation date into the text.
        row.itemsState.value = backup
        shadowOf(Looper.getMainLooper()).idle()
        // The row shows the backup's date; tapping it asks to confirm the restore.
        assertEquals(TimeUtils.formatter.format(backup.creationDate), text.text.toString())

        // The click opens the confirmation dialog, and its positive button starts the restore.
        text.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Fails after 10 seconds if the use case never reports Done.
        withTimeout(10_000) { useCase.state.first { it == ProcessState.Done } }

        // The DAO query runs on its own thread away from the test's main thread; ordering by id
        // makes the result deterministic.
        val names = Executors.newSingleThreadExecutor().submit(
            SkillQueryTask(db.getSkillDao(), RoomSQLiteQuery.acquire("SELECT `id`, `name`, `unit`, `totalTime`, `initialTime`, `lastWeekTime`, `creationDate`, `groupId`, `goalType`, `goalTime`, `order` FROM skills ORDER BY id", 0), 1)
        ).get()
        // Only Piano remains: Stale was replaced, not kept alongside it.
        assertEquals(listOf(skill(1, "Piano")), names)
        db.close()
    }
}
