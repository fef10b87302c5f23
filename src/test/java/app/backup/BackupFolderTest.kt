/*
 * Drives the backup repository, under Robolectric, against a documents provider backed by a
 * temporary directory. chooseFolder registers that provider and stores its tree uri in the default
 * preferences; after that, every folder action creates, lists and opens files in the temp folder
 * through the provider. inFolder runs an action through runInBackupDirectory, throwing any Error
 * and unwrapping SuccessValue. The tests write and restore a backup, watch the latest-backup flow,
 * check that a failing restore rolls back, run the daily backup use case, and confirm that nothing
 * is written without a folder.
 */
package app.backup

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import androidx.preference.PreferenceManager
import androidx.room.RoomSQLiteQuery
import app.data.skill.SkillQueryTask
import app.model.Backup
import app.model.BackupData
import app.state.ProcessState
import app.time.TimeUtils
import app.usecase.RestoreBackupUseCase
import app.model.Frequency
import app.result.SuccessValue
import app.result.Unavailable
import app.serialization.AppComponentImpl
import app.serialization.BackupComponentImpl
import com.jalvoto.skillapp.data.backup.DBBackupData
import com.jalvoto.skillapp.data.db.AppDatabase
import com.jalvoto.skillapp.data.records.DBRecord
import com.jalvoto.skillapp.data.skill.DBSkill
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import java.time.LocalDate
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import units.SkillUnit

@RunWith(RobolectricTestRunner::class)
class BackupFolderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    // Backups are written and read with the default Json.
    @Suppress("UNCHECKED_CAST")
    private val backupSerializer = serializer(DBBackupData::class.java) as KSerializer<DBBackupData>
    private val repository = BackupComponentImpl(AppComponentImpl(ApplicationContextModule(app))).repository()

    /** The folder the user picks: a document tree over a temporary directory, ids "root" and "root/<name>". */
    class FolderProvider : ContentProvider() {
        lateinit var root: File

        override fun onCreate() = true

        // DocumentsContract.createDocument
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            // createDocument arrives here with the display name and the parent uri in extras. The
            // file starts empty, and its new id is "root/" plus the name, the same form that query
            // reports.
            val name = extras!!.getString(Document.COLUMN_DISPLAY_NAME)!!
            File(root, name).createNewFile()
            val parent = extras.getParcelable<Uri>(DocumentsContract.EXTRA_URI)!!
            return Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, "root/$name")) }
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            // A uri whose last segment is children lists every file in root, as a tree's children
            // listing does; any other uri describes the one file its document id names.
            val files = if (uri.lastPathSegment == "children") root.listFiles()!!.toList() else listOf(file(uri))
            return MatrixCursor(projection).apply {
                // Values follow the projection's column order, and columns this provider does not
                // know get null.
                for (f in files) addRow(projection!!.map { column ->
                    when (column) {
                        Document.COLUMN_DOCUMENT_ID -> "root/${f.name}"
                        Document.COLUMN_LAST_MODIFIED -> f.lastModified()
                        Document.COLUMN_DISPLAY_NAME -> f.name
                        else -> null
                    }
                })
            }
        }

        // parseMode turns a mode string such as "w" or "r" into open flags, so the repository's
        // reads and writes go straight to the temp file.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

        private fun file(uri: Uri) = File(root, DocumentsContract.getDocumentId(uri).removePrefix("root/"))

        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }

    private fun chooseFolder() {
        // The authority matches the tree uri stored below, so the resolver sends the repository's
        // calls to this provider, whose root is the temp folder.
        Robolectric.buildContentProvider(FolderProvider::class.java).create("test.documents").get().root = folder.root
        // As the shared storage screen stores a picked directory.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("backup_export_directory", DocumentsContract.buildTreeDocumentUri("test.documents", "root").toString())
            .commit()
    }

    /**
     * Arguments follow the column order of the query in skills: 60 000 ms total, no group (-1), a
     * Daily goal of 0 and an order equal to the id.
     */
    private fun skill(id: Int, name: String, created: LocalDate = LocalDate.of(2024, 3, 1)) =
        DBSkill(id, name, SkillUnit.Millis, 60_000L, 0L, 0L, created, -1, Frequency.Daily, 0L, id)

    /**
     * Runs the query on its own single-thread executor and blocks on the result; ORDER BY id fixes
     * the row order that the assertions compare.
     */
    private fun skills(db: AppDatabase): Any? = Executors.newSingleThreadExecutor().submit(
        SkillQueryTask(db.getSkillDao(), RoomSQLiteQuery.acquire("SELECT `id`, `name`, `unit`, `totalTime`, `initialTime`, `lastWeekTime`, `creationDate`, `groupId`, `goalType`, `goalTime`, `order` FROM skills ORDER BY id", 0), 1)
    ).get()

    // Runs a folder action as the app does; a failure comes back as Error and is thrown here.
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> inFolder(action: Any): T {
        // Unavailable is neither Error nor SuccessValue, so it makes the cast below throw; the
        // no-folder test calls runInBackupDirectory itself for that reason.
        val result = repository.runInBackupDirectory(SyncRunner(repository, action))
        if (result is app.result.Error) throw result.exception
        return (result as SuccessValue).value as T
    }

    @Test
    fun backupIsWrittenToTheChosenFolderAndRestoresTheSkills() = runBlocking {
        // Each test registers the provider and folder again, as Robolectric gives every test a new
        // application and new preferences.
        chooseFolder()
        val backup = DBBackupData(listOf(skill(1, "Piano"), skill(2, "Running")), listOf<Any>(), listOf<Any>(), listOf<Any>())
        val json = Json.encodeToString(backupSerializer, backup)

        // The write goes through the provider's createDocument and openFile, so the file appears
        // in the temporary folder.
        inFolder<Any?>(BackupWriteLambda(repository, BackupData(json), null))

        val written = folder.root.listFiles()!!.single()
        assertTrue(written.name, written.name.startsWith("com.example.tracker_backup_") && written.name.endsWith(".json"))
        assertEquals(json, written.readText())

        // Restore reads the newest backup back into the database, replacing what was there.
        val latest = inFolder<Backup>(LatestFileLambda(repository, null))
        // The restore screen lists the folder's backups.
        assertEquals(listOf(latest), inFolder<List<Backup>>(ListFilesLambda(repository, null)))
        // Skill 7 is not in the backup, so its absence afterwards shows that existing rows are
        // removed, not merged with.
        val db = AppDatabase.Companion.build(app)
        db.getSkillDao().insertAll(listOf(skill(7, "Stale")))
        val restore = RestoreBackupUseCase(repository, db)
        restore.restore(latest)
        assertEquals(ProcessState.Done, restore.state.value)
        assertEquals(listOf(skill(1, "Piano"), skill(2, "Running")), skills(db))
        db.close()
    }

    @Test
    fun theLatestBackupShownIsRefreshedByEachWrite() = runBlocking {
        chooseFolder()
        val states = Channel<Any?>(Channel.UNLIMITED)
        // Collecting on IO keeps emissions flowing while the runBlocking thread is busy in folder
        // actions.
        val watching = launch(Dispatchers.IO) { repository.stateFlow.collect { states.send(it) } }
        // An empty folder has no latest backup.
        assertEquals(SuccessValue(null), withTimeout(10_000) { states.receive() })

        // Writing a backup makes the state flow emit again, now with the new file as the latest.
        inFolder<Any?>(BackupWriteLambda(repository, BackupData("{}"), null))

        val latest = (withTimeout(10_000) { states.receive() } as SuccessValue).value as Backup
        assertEquals(inFolder<Backup>(LatestFileLambda(repository, null)), latest)
        // Cancelling ends the collector, which would otherwise keep runBlocking from returning.
        watching.cancel()
    }

    @Test
    fun aBackupThatFailsToRestoreLeavesTheDatabaseAsItWas() = runBlocking {
        chooseFolder()
        // The second skill's id is taken by the first, so its insert aborts midway.
        val clash = DBBackupData(listOf(skill(1, "Piano"), skill(1, "Running")), listOf<Any>(), listOf<Any>(), listOf<Any>())
        // The clashing backup is written like any other, so the failure only shows at restore
        // time.
        inFolder<Any?>(BackupWriteLambda(repository, BackupData(Json.encodeToString(backupSerializer, clash)), null))
        val db = AppDatabase.Companion.build(app)
        db.getSkillDao().insertAll(listOf(skill(7, "Stale")))
        val restore = RestoreBackupUseCase(repository, db)
        restore.restore(inFolder(LatestFileLambda(repository, null)))
        assertEquals(ProcessState.Failed, restore.state.value)
        // Skill 7 is still present and no backup skill is, which shows that both the clearing and
        // the partial insert were undone.
        assertEquals(listOf(skill(7, "Stale")), skills(db))
        db.close()
    }

    @Test
    fun theDailyBackupWritesTheDatabasesSkillsIntoTheFolder() = runBlocking {
        chooseFolder()
        // Uses the app's own Hilt component, so the database and the use case are those the app
        // graph provides.
        val component = (app as com.jalvoto.skillapp.TheApplication).generatedComponent() as AppComponentImpl
        val db = component.appDatabaseProvider.get()
        val today = TimeUtils.today()
        db.getSkillDao().insertAll(listOf(skill(3, "Guitar", today)))
        db.getRecordDao().insertAll(listOf(DBRecord(1, 60_000L, 3, "", SkillUnit.Millis, today, null, null)))

        // The use case LocalBackupWorker runs, as the app's graph hands it over.
        val outcome = (component.localBackupComponentProvider.get() as BackupComponentImpl).viewModelFactory().runBackup()

        assertEquals(usecase.BackupCompleted, outcome)
        val text = folder.root.listFiles()!!.single().readText()
        // Decoding with the same serializer checks that the file is a readable backup, not just
        // JSON.
        val written = Json.decodeFromString(backupSerializer, text)
        assertEquals(listOf("Guitar"), written.skills.map { (it as DBSkill).name })
        // Today's dates are in the file, so a restore on a later day keeps them.
        val file = Json.parseToJsonElement(text).jsonObject
        // Reads the raw JSON rather than decoded objects, to see each table's date stored as ISO
        // text equal to today.
        for ((table, field) in listOf("skills" to "creationDate", "records" to "date"))
            assertEquals(table, today.toString(), file[table]!!.jsonArray.single().jsonObject[field]?.jsonPrimitive?.content)
    }

    @Test
    fun withoutAChosenFolderNothingIsWritten() = runBlocking {
        // No chooseFolder here, so no directory is stored and the repository reports Unavailable.
        val result = repository.runInBackupDirectory(SyncRunner(repository, BackupWriteLambda(repository, BackupData("{}"), null)))
        assertEquals(Unavailable.INSTANCE, result)
    }
}
