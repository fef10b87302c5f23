/*
 * Serves a documents provider from a temporary folder and builds SharedStorageViewModel from the
 * backup component's parts. Without a chosen folder, the view model must show no backup and a
 * failed restore state. After a tree URI for the folder is saved, it must find the one backup file
 * there. idleUntil alternates sleeping and draining the main looper, because the view model's
 * results arrive there from other threads.
 */
package backupui

import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import androidx.preference.PreferenceManager
import app.backup.BackupFolderTest
import app.backup.Failure
import app.backup.Success
import app.chart.Success as Shown
import app.model.Backup
import app.model.DocumentUri
import app.preferences.PreferencesStore
import app.serialization.AppComponentImpl
import app.serialization.BackupComponentImpl
import com.jalvoto.skillapp.TheApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ContentResolverWrapper

@RunWith(RobolectricTestRunner::class)
class SharedStorageViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Returns once done is true or after ten seconds, without failing on its own. The assertion
     * that follows reports a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun choosingAFolderShowsItsLatestBackup() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the test provider under the "test.documents" authority, with its root at the
        // temporary folder.
        Robolectric.buildContentProvider(BackupFolderTest.FolderProvider::class.java).create("test.documents").get().root = folder.root
        val component = (app as TheApplication).generatedComponent() as AppComponentImpl
        val backend = component.localBackupComponentProvider.get() as BackupComponentImpl
        // As the backup screen's creation callback builds it.
        val viewModel = SharedStorageViewModel(backend.repository(), backend.syncConfig(), backend.viewModelFactory(),
            PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app)), ContentResolverWrapper(app.contentResolver))
        // Without a folder there is no backup yet either.
        idleUntil { viewModel.backupState.value is Shown }
        // Loading finished but found no backup.
        assertEquals(Shown(null), viewModel.backupState.value)
        assertEquals(Failure(), viewModel.restoreState.value)

        // Only the file's name is written; it stays empty.
        folder.newFile("com.example.tracker_backup_2026-01-01T00:00.json")
        // A tree URI for the provider's "root" document, the form a folder picker returns.
        val tree = DocumentsContract.buildTreeDocumentUri("test.documents", "root").toString()
        viewModel.saveExportDirectory(DocumentUri(tree))
        // Waits until the view model has found a backup in the folder.
        idleUntil { (viewModel.backupState.value as Shown).value != null }

        // Once a folder is chosen, the restore state carries that same tree URI.
        assertEquals(Success(DocumentUri(tree)), viewModel.restoreState.value)
        val latest = (viewModel.backupState.value as Shown).value as Backup
        // The backup's URI is the file's document URI under the tree, with document id "root/"
        // followed by the file name.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(Uri.parse(tree), "root/com.example.tracker_backup_2026-01-01T00:00.json").toString(), latest.uri.uriString)
    }
}
