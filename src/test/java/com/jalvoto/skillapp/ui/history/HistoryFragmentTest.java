/*
 * Hosts HistoryFragment in a bare activity and builds the Hilt graph by hand, so the fragment's
 * HistoryViewModel reads records from a database the test fills itself. The application and the
 * activity return lambdas or anonymous classes cast to interfaces that bundle the Hilt entry
 * points the fragment asks for. The chain runs from the fragment builder to the view-model
 * factory, then to a map whose provider builds HistoryViewModel with GetHistory over
 * RecordsDao(db.getRecordDao()). Each test inserts skills and records on a worker thread, opens
 * the screen, waits for the expected number of rows and compares each row's visible texts.
 */
package com.jalvoto.skillapp.ui.history;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.data.dao.InsertRecordCallable;
import app.data.dao.RecordsDao;
import app.data.skill.SkillWriteTask;
import app.history.HistoryFragmentInjector;
import app.history.HistoryViewModel;
import app.model.Frequency;
import app.ui.binding.HistoryFragBinding;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.data.db.AppDatabase;
import com.jalvoto.skillapp.data.records.DBRecord;
import com.jalvoto.skillapp.data.skill.DBSkill;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import units.SkillUnit;
import usecase.GetHistory;

@RunWith(RobolectricTestRunner.class)
@Config(application = HistoryFragmentTest.HiltApp.class)
public class HistoryFragmentTest {
    // The Hilt graph the history screen asks for: its view model over the test's database.
    interface AppComponent extends GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    }

    /**
     * Its single abstract method hands out the fragment component builder, supplied by the lambda
     * in HostActivity.
     */
    interface ActivityComponent extends GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    }

    /**
     * Built from a lambda, so it has one abstract method. That lambda returns the view-model
     * factory internals over the hand-made ViewModels builder.
     */
    interface ScreenComponent extends GeneratedComponent, FragmentComponent, HistoryFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint {
    }

    /**
     * The anonymous class in HostActivity supplies both view-model maps.
     */
    interface ViewModels extends GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }

    /**
     * Two consecutive days: records are dated with them and the expected headers name them.
     */
    private static final LocalDate MONDAY = LocalDate.of(2024, 3, 4);
    private static final LocalDate TUESDAY = LocalDate.of(2024, 3, 5);

    /**
     * Static because HostActivity, a static nested class, reads it from its view-model provider.
     * open() sets it for each test.
     */
    static AppDatabase db;

    public static class HiltApp extends Application implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return (AppComponent) Collections::emptySet;
        }
    }

    public static class HostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The fragment's views need the app theme, so it is set before super.onCreate runs the
            // activity's setup.
            setTheme(R.style.Theme_SkillApp);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Object generatedComponent() {
            // Ignores the saved-state handle and the lifecycle it is given, because the hand-built
            // view model needs neither.
            ViewModelComponentBuilder viewModels = new ViewModelComponentBuilder() {
                @Override
                public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    return new ViewModels() {
                        @Override
                        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
                            // Each request builds a new HistoryViewModel and sets its getHistory
                            // field by hand. It reads db when called, so it uses the current
                            // test's database.
                            return Map.of(HistoryViewModel.class, () -> {
                                HistoryViewModel viewModel = new HistoryViewModel();
                                viewModel.getHistory = new GetHistory(new RecordsDao(db.getRecordDao()));
                                return viewModel;
                            });
                        }

                        @Override
                        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
                            // No view model here takes assisted arguments.
                            return Map.of();
                        }
                    };
                }
            };
            return (ActivityComponent) () -> new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    // Marks HistoryViewModel as a key the factory serves from the ViewModels map
                    // rather than by any other route.
                    return (ScreenComponent) () -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                            Map.of(HistoryViewModel.class, true), viewModels);
                }
            };
        }
    }

    // Room refuses database work on the main thread, where Robolectric runs the test.
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void open() {
        db = AppDatabase.Companion.build(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        worker.shutdown();
    }

    /**
     * Generic form of the worker call: it blocks until the task ends and rethrows any failure
     * wrapped in an ExecutionException.
     */
    private <T> T run(Callable<T> task) throws Exception {
        return worker.submit(task).get();
    }

    private int skill(String name, SkillUnit unit) throws Exception {
        // Inserts an ungrouped skill (group -1) with zero times and returns the id the insert
        // generated.
        return (int) (long) (Long) run(new SkillWriteTask(db.getSkillDao(), new DBSkill(0, name, unit, 0L, 0L, 0L, MONDAY, -1, Frequency.Weekly, 0L, -1), 1));
    }

    private void record(int skillId, long count, SkillUnit unit, LocalDate date, LocalTime start, LocalTime end) throws Exception {
        run(new InsertRecordCallable(db.getRecordDao(), new DBRecord(0, count, skillId, "", unit, date, start, end), 0));
    }

    private HistoryFragBinding openHistory(int rows) throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HistoryFragment fragment = new HistoryFragment();
        // commitNow attaches the fragment at once, so its binding can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        HistoryFragBinding binding = (HistoryFragBinding) fragment.binding;
        // The pages are read on Room's executor, then shown on the main thread.
        for (int i = 0; i < 500 && (binding.recyclerView.getChildCount() < rows || binding.emptyListLayout.root.getVisibility() != View.VISIBLE && rows == 0); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return binding;
    }

    // Each row as its shown texts.
    private static List<String> rows(ViewGroup list) {
        // Only direct TextView children of each row are read, and only visible ones; their texts
        // are joined with " / ".
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Every row is cast to a ViewGroup, so a row that is a single view would throw here.
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                    texts.add(((TextView) view).getText().toString());
                }
            }
            rows.add(String.join(" / ", texts));
        }
        return rows;
    }

    @Test
    public void historyShowsTheRecordsNewestFirstEachDayUnderItsDateAndTime() throws Exception {
        // Both Piano records are timed; the Book record has no start or end time.
        int piano = skill("Piano", SkillUnit.Millis);
        int book = skill("Book", SkillUnit.Pages);
        record(piano, 1_800_000L, SkillUnit.Millis, MONDAY, LocalTime.of(9, 0), LocalTime.of(9, 30));
        record(book, 12L, SkillUnit.Pages, MONDAY, null, null);
        record(piano, 2_700_000L, SkillUnit.Millis, TUESDAY, LocalTime.of(18, 0), LocalTime.of(18, 45));

        // Five rows: one header for each of the two days plus the three records.
        HistoryFragBinding binding = openHistory(5);

        assertEquals(View.GONE, binding.emptyListLayout.root.getVisibility());
        // Tuesday comes before Monday, and Book, inserted after Monday's Piano record, is listed
        // above it.
        assertEquals(List.of(
                "Tuesday, March 5, 2024 / 45 min",
                "Piano / 18:00 \u2013 18:45 | 45 min",
                // Only timed records add to a day's time.
                "Monday, March 4, 2024 / 30 min",
                "Book / 12 pages",
                "Piano / 09:00 \u2013 09:30 | 30 min"), rows(binding.recyclerView));
    }

    @Test
    public void emptyHistoryShowsItsEmptyState() throws Exception {
        // Zero rows makes openHistory wait for the empty layout instead of for rows.
        HistoryFragBinding binding = openHistory(0);

        assertEquals(View.VISIBLE, binding.emptyListLayout.root.getVisibility());
        assertEquals(View.GONE, binding.recyclerView.getVisibility());
    }
}
