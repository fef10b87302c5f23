/*
 * Checks that a duration picker fragment shown as a goal picker gets its Hilt component from the
 * application's graph through its host activity. HostActivity builds an ActivityComponentManager
 * the way Hilt's generated base activities do. The test then compares the fragment component's
 * links with the application's component and the activity.
 */
package app.serialization;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.chart.TimeUnit;
import app.picker.DurationPickerFragment;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.TheApplication;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentComponentTest {
    // What Hilt generates as the base of an entry-point activity.
    public static class HostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
        /**
         * Backs generatedComponent, through which the fragment reaches this activity's component.
         */
        private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so AppCompat's views find the attributes they
            // need.
            setTheme(R.style.Theme_SkillApp);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Object generatedComponent() {
            return componentManager.generatedComponent();
        }
    }

    @Test
    public void goalPickerIsInjectedFromTheApplicationsGraph() {
        TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // Shows the picker under the tag GoalPicker, with a null second argument and a callback
        // that does nothing.
        TimeUnit.Millis.showGoalPicker(fragmentManager, null, goal -> Unit.INSTANCE);
        // Commits the show transaction now so the fragment can be found by its tag.
        fragmentManager.executePendingTransactions();
        DurationPickerFragment picker = (DurationPickerFragment) fragmentManager.findFragmentByTag("GoalPicker");

        FragmentComponentImpl component = (FragmentComponentImpl) picker.generatedComponent();
        // The same app component must reach the fragment directly, through its activity component
        // and through the retained component, so all three share one graph.
        assertSame(app.generatedComponent(), component.appComponent);
        assertSame(activity, component.activityComponentImpl.activity);
        assertSame(app.generatedComponent(), component.activityComponentImpl.retainedComponent.appComponent);
        // The fragment's view models come from Hilt's factory over the graph's view model components.
        assertTrue(picker.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
    }
}
