package com.jalvoto.skillapp.ui.addskill;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.room.RoomSQLiteQuery;

import addskill.AddSkillFragmentInjector;
import addskill.AddSkillViewModel;
import app.data.skill.SkillQueryTask;
import app.model.Frequency;
import app.picker.PeriodPickerFragment;
import app.data.skill.SkillQueries;
import app.time.TimeUtils;
import app.ui.binding.GoalFormBinding;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.data.db.AppDatabase;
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

import java.util.Collections;
import java.util.List;
import java.util.Map;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = AddSkillFragmentTest.HiltApp.class)
public class AddSkillFragmentTest {
    // The Hilt graph the add-skill screen and its goal picker ask for: the view model over the
    // test's database.
    interface AppComponent extends GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    }

    interface ActivityComponent extends GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    }

    interface ScreenComponent extends GeneratedComponent, FragmentComponent, AddSkillFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint {
    }

    interface ViewModels extends GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }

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
            setTheme(R.style.Theme_SkillApp);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Object generatedComponent() {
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
                            return Map.of(AddSkillViewModel.class, () -> new AddSkillViewModel(new SkillQueries(db.getSkillDao())));
                        }

                        @Override
                        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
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
                    return (ScreenComponent) () -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                            Map.of(AddSkillViewModel.class, true), viewModels);
                }
            };
        }
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private AddSkillFragment fragment;
    private GoalFormBinding binding;
    private boolean wentBack;

    @Before
    public void openAddSkill() {
        Context context = RuntimeEnvironment.getApplication();
        db = AppDatabase.Companion.build(context);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The skills list the screen goes back to.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), new NavController(context) {
            @Override
            public boolean navigateUp() {
                wentBack = true;
                return true;
            }
        });
        fragment = new AddSkillFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        binding = (GoalFormBinding) fragment.binding;
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void close() {
        db.close();
        worker.shutdown();
    }

    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    private List<DBSkill> skills() throws Exception {
        return (List<DBSkill>) worker.submit(new SkillQueryTask(db.getSkillDao(), RoomSQLiteQuery.acquire("SELECT * FROM skills", 0), 1)).get();
    }

    @Test
    public void savedSkillHasItsNameUnitAndGoalAndTheScreenGoesBack() throws Exception {
        binding.inputEditText.setText(" Guitar ");
        // Pages, the fourth unit in the list.
        binding.dropdown.getOnItemClickListener().onItemClick(null, null, 3, 3);
        binding.actionsInclude.dropdown.performClick();
        shadowOf(getMainLooper()).idle();

        PeriodPickerFragment picker = (PeriodPickerFragment) fragment.getChildFragmentManager().findFragmentByTag("GoalPicker");
        Dialog dialog = picker.requireDialog();
        NumberPicker period = dialog.findViewById(R.id.periodPicker);
        period.setValue(2);
        picker.onValueChange(period, 0, 2);
        ((NumberPicker) dialog.findViewById(R.id.firstPicker)).setValue(30);
        dialog.findViewById(R.id.confirmButton).performClick();
        shadowOf(getMainLooper()).idle();

        tap(binding.submitButton);
        // The skill is written on Room's executor, then the screen goes back on the main thread.
        for (int i = 0; i < 500 && !wentBack; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(wentBack);
        List<DBSkill> skills = skills();
        assertEquals(1, skills.size());
        assertEquals(new DBSkill(skills.get(0).id, "Guitar", SkillUnit.Pages, 0L, 0L, 0L, TimeUtils.today(), -1, Frequency.Weekly, 30L, -1),
                skills.get(0));
    }

    @Test
    public void blankNameSavesNothing() throws Exception {
        binding.inputEditText.setText("   ");
        shadowOf(getMainLooper()).idle();
        assertFalse(binding.submitButton.isEnabled());

        tap(binding.submitButton);
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertFalse(wentBack);
        assertEquals(List.of(), skills());
    }
}
