/*
 * Robolectric test that the restore screen's view model lists the backups in the chosen folder. A
 * test documents provider is rooted at a temporary folder and the export directory preference
 * points at its tree. One backup is written and listed through the repository, and the view
 * model's state must then hold that same list. The view model comes from the Hilt view model map,
 * with a SavedStateHandle carrying the Local backend.
 */
package app.restore

import android.os.Looper
import android.provider.DocumentsContract
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import app.backup.BackupFolderTest
import app.backup.BackupWriteLambda
import app.backup.ListFilesLambda
import app.backup.SyncRunner
import app.chart.Success
import app.model.BackupData
import app.result.SuccessValue
import app.serialization.AppComponentImpl
import app.serialization.BackupComponentImpl
import app.serialization.ViewModelDataHolder
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.data.di.BackupBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackupStateViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theRestoreScreenListsTheBackupsInTheChosenFolder() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the provider under the authority test.documents with its root at the temporary
        // folder, so document calls read and write real files.
        Robolectric.buildContentProvider(BackupFolderTest.FolderProvider::class.java).create("test.documents").get().root = folder.root
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("backup_export_directory", DocumentsContract.buildTreeDocumentUri("test.documents", "root").toString())
            .commit()
        val component = (app as TheApplication).generatedComponent() as AppComponentImpl
        val repository = (component.localBackupComponentProvider.get() as BackupComponentImpl).repository()
        val backups = runBlocking {
            // Writes one backup holding {}, then lists the folder; the cast fails the test unless
            // the listing succeeds.
            repository.runInBackupDirectory(SyncRunner(repository, BackupWriteLambda(repository, BackupData("{}"), null)))
            (repository.runInBackupDirectory(SyncRunner(repository, ListFilesLambda(repository, null))) as SuccessValue).value
        }

        // As the restore screen's navigation argument reaches Hilt's view model factory.
        val handle = SavedStateHandle(mapOf("backupBackend" to BackupBackend.Local))
        val viewModel = ViewModelDataHolder(component, null, handle).getHiltViewModelMap()
            .getValue(BackupStateViewModel::class.java).get() as BackupStateViewModel
        val shown = mutableListOf<Any?>()
        viewModel.backupState.observeForever { shown.add(it) }
        // Polls for up to 10 seconds, pumping the main looper, until the latest state is Success;
        // earlier states are collected in shown as well.
        val deadline = System.currentTimeMillis() + 10_000
        while (shown.lastOrNull() !is Success && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(Success(backups), shown.last())
    }
}
