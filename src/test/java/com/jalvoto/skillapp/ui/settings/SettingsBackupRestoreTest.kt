/*
 * Drives backup and restore through MainActivity's settings tab. A temporary folder is served by
 * BackupFolderTest.FolderProvider under the authority "test.documents". backupScreenWithFolder
 * adds Piano, opens the backup screen and answers the directory picker with that folder's tree
 * URI. restoreScreen and confirmRestore then open the restore list and restore its only backup.
 * Results are read from the folder's files, the snackbar text and the skill names queried straight
 * from the database, while idle drains the main looper until a condition holds.
 */
package com.jalvoto.skillapp.ui.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import app.backup.BackupFolderTest
import app.model.DurationUnit
import app.model.Skill
import app.serialization.AppComponentImpl
import app.ui.binding.SharedStorageBackupFragBinding
import app.ui.binding.RestoreBackupFragBinding
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.TheApplication
import com.jalvoto.skillapp.ui.MainActivity
import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment
import com.jalvoto.skillapp.ui.restore.RestoreBackupFragment
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsBackupRestoreTest {
    /**
     * A fresh folder for each test; JUnit deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    // Room and the backup run on their own threads and hand their results to the main looper.
    private fun idle(until: () -> Boolean = { false }) {
        // Runs up to 100 rounds of 50 ms, about five seconds. The condition is checked only from
        // the eleventh round, so at least about 550 ms always pass. The default condition never
        // holds, so it waits the full time.
        for (i in 0 until 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            if (i >= 10 && until()) return
        }
    }

    /**
     * The nav host's primary navigation fragment is the screen being shown; `!!` throws if there
     * is none.
     */
    private fun current(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Reads names in id order. The sequence ends at the first null, after the last row, and use
     * closes the cursor.
     */
    private fun skillNames(component: AppComponentImpl): List<String> =
        component.appDatabaseProvider.get().openHelper.readableDatabase.query("SELECT name FROM skills ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    // The snackbar's text once one shows.
    private fun message(activity: FragmentActivity): String? {
        // Null if no snackbar appears within idle's wait.
        idle { snackbar(activity.window.decorView) != null }
        return snackbar(activity.window.decorView)?.text?.toString()
    }

    /**
     * Depth-first search for the first view with the snackbar's text id.
     */
    private fun snackbar(view: View): TextView? = when {
        view.id == com.google.android.material.R.id.snackbar_text -> view as TextView
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { snackbar(view.getChildAt(it)) }
        else -> null
    }

    // Settings' backup entry opens the backup screen; the folder is chosen there.
    private fun backupScreenWithFolder(component: AppComponentImpl): Pair<MainActivity, SharedStorageBackupFragBinding> = runBlocking {
        // Points the provider at the temporary folder, so the tree URI built below for the same
        // authority opens it.
        Robolectric.buildContentProvider(BackupFolderTest.FolderProvider::class.java).create("test.documents").get().root = folder.root
        // 5,400,000 ms of Piano gives the backup something to hold and the restore something to
        // check.
        component.skillRepository().insertSkill(Skill("Piano", DurationUnit.INSTANCE, 5_400_000L, 0L, 0, LocalDate.now(), -1, null, 0))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.settings_fragment
        idle()

        (current(activity) as SettingsFragment).findPreference<Preference>("backup")!!.performClick()
        idle()
        val backup = current(activity) as SharedStorageBackupFragment
        val binding = backup.binding as SharedStorageBackupFragBinding

        // The folder's section opens the system's directory picker; its result names the folder.
        binding.firstSection.root.performClick()
        idle()
        // The started intent is read back, and the picker's reply is then delivered to the
        // activity with receiveResult.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        val tree = DocumentsContract.buildTreeDocumentUri("test.documents", "root")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        // The action button becomes visible once the chosen folder has been taken.
        idle { binding.actionButton.visibility == View.VISIBLE }
        activity to binding
    }

    // The latest backup's section opens the restore screen; its list once loaded.
    private fun restoreScreen(activity: MainActivity, binding: SharedStorageBackupFragBinding): RestoreBackupFragBinding {
        // Tapping the section navigates to the restore screen; the wait ends when that screen is
        // current.
        binding.thirdSection.root.performClick()
        idle { current(activity) is RestoreBackupFragment }
        return (current(activity) as RestoreBackupFragment).binding as RestoreBackupFragBinding
    }

    /**
     * Waits for exactly one listed backup, taps it, then presses the positive button of the
     * confirmation dialog.
     */
    private fun confirmRestore(list: RestoreBackupFragBinding) {
        idle { list.recyclerView.childCount == 1 }
        list.recyclerView.getChildAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun settingsBackUpToTheChosenFolderAndRestoreFromIt() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        val (activity, binding) = backupScreenWithFolder(component)

        // With the folder chosen, Back up now has its height; backing up writes one backup into
        // the folder.
        assertTrue(binding.actionButton.height > 0)
        binding.actionButton.performClick()
        // Waits for the file to appear and for the button to be enabled again, since both change
        // when the backup ends.
        idle { folder.root.list()!!.isNotEmpty() && binding.actionButton.isEnabled }
        assertEquals(1, folder.root.list()!!.size)
        assertEquals(activity.getString(R.string.backup_done), message(activity))

        // After a change, the latest backup's section lists the backup and a confirmed tap restores it.
        component.skillRepository().insertSkill(Skill("Violin", DurationUnit.INSTANCE, 0L, 0L, 0, LocalDate.now(), -1, null, 1))
        confirmRestore(restoreScreen(activity, binding))
        idle { skillNames(component) == listOf("Piano") }
        assertEquals(listOf("Piano"), skillNames(component))
        // The restore says so, above the bottom navigation, and leaves the restore screen for the
        // backup screen.
        assertEquals(activity.getString(R.string.restore_done), message(activity))
        // Reads each view's y position in the window. The snackbar text must be higher, that is
        // smaller, than the bottom navigation's top.
        val (text, nav) = listOf(snackbar(activity.window.decorView)!!, activity.findViewById<View>(R.id.bottom_nav)!!).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("$text > $nav", text < nav)
        assertTrue(current(activity) is SharedStorageBackupFragment)
    }

    @Test
    fun aFolderWithoutBackupsShowsSoAndOtherFilesAreNotListed() {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        val (activity, binding) = backupScreenWithFolder(component)
        // After this write the folder holds only a file the list must not show.
        File(folder.root, "notes.json").writeText("{}")

        val list = restoreScreen(activity, binding)
        idle { list.errorText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, list.errorText.visibility)
        assertEquals(activity.getString(R.string.restore_none), list.errorText.text.toString())
    }

    @Test
    fun aBackupThatCannotBeRestoredShowsTheFailureOnTheList() {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        val (activity, binding) = backupScreenWithFolder(component)
        // A file listed as a backup whose content cannot be restored. The restore fails, the
        // screen stays and the database keeps Piano alone.
        File(folder.root, "com.example.tracker_backup_2026-01-01T00:00.json").writeText("not a backup")

        confirmRestore(restoreScreen(activity, binding))
        assertEquals(activity.getString(R.string.restore_failed), message(activity))
        assertTrue(current(activity) is RestoreBackupFragment)
        assertEquals(listOf("Piano"), skillNames(component))
    }

    @Test
    fun aBackupTheFolderCannotTakeShowsTheFailure() {
        val component = (RuntimeEnvironment.getApplication() as TheApplication).generatedComponent() as AppComponentImpl
        val (activity, binding) = backupScreenWithFolder(component)
        // Removes the chosen folder, so the backup has nowhere to write.
        folder.root.deleteRecursively()

        binding.actionButton.performClick()
        assertEquals(activity.getString(R.string.backup_upload_failed), message(activity))
    }
}
