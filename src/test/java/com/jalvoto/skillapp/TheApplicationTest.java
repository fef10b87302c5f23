/*
 * Checks what TheApplication sets up when it starts: the daily backup as unique periodic work, a
 * WorkManager factory that builds LocalBackupWorker, and the stored theme mapped to a night mode.
 * Robolectric creates the application, and runs its onCreate, before each test. The theme test
 * calls onCreate again after each preference change so the new value is read.
 */
package com.jalvoto.skillapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.jalvoto.skillapp.data.backup.worker.LocalBackupWorker;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TheApplicationTest {

    @Test
    public void startEnqueuesTheDailyBackupAsUniquePeriodicWork() throws Exception {
        TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();

        // get() blocks until WorkManager answers the query for that unique work name.
        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork("com.jalvoto.skillapp.SHARED_STORAGE_BACKUP_WORKER_TAG").get();

        assertEquals(1, work.size());
        // 86400000 ms is 24 hours.
        assertEquals(86_400_000L, work.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    }

    @Test
    public void workManagersFactoryBuildsTheLocalBackupWorkerFromTheGraph() {
        TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();
        // Parameters built by hand, with a random id and empty input data.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, Dispatchers.getDefault(), null, null, null, null);

        // Asks the app's configured worker factory for the class by its name.
        Object worker = app.getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, LocalBackupWorker.class.getName(), parameters);

        assertTrue(worker instanceof LocalBackupWorker);
    }

    @Test
    public void storedThemeIsAppliedAndAnUnknownOneIsRewrittenToAuto() {
        TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

        // "Dark", with exactly this case, maps to MODE_NIGHT_YES.
        preferences.edit().putString("theme", "Dark").commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Lowercase "dark" is not recognised, so onCreate rewrites the stored value to "Auto" and
        // follows the system.
        preferences.edit().putString("theme", "dark").commit();
        app.onCreate();
        assertEquals("Auto", preferences.getString("theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
