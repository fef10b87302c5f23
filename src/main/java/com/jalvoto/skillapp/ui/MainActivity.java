/*
 * Keeps the navigation host and the bottom bar in step. A tab tap navigates to that tab's
 * destination, and every destination change checks the matching tab, sets the title and decides
 * whether Up shows. Up goes through the same NavController. On a fresh start the activity also
 * launches the intro once and records that in the default shared preferences. Component and
 * view-model-factory calls go to Hilt's activity component manager.
 */
package com.jalvoto.skillapp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.ui.intro.FirstRunIntro;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The launcher activity: hosts the app's navigation, whose first destination is the skills list,
 * and the bottom navigation between its top-level screens.
 * Its component comes from the application's graph, as Hilt's entry-point activities get theirs.
 */
public final class MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final ActivityComponentManager componentManager = new ActivityComponentManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // The layout must contain a NavHostFragment under nav_host_fragment; otherwise this line
        // throws.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        // A tab's item id is its destination's id; its screen replaces any above the skills list.
        NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true)
                .setPopUpTo(navController.getGraph().getStartDestinationId(), false).build();
        // Returning true marks the tapped item as selected.
        bottomNav.setOnItemSelectedListener(item -> {
            navController.navigate(item.getItemId(), null, options);
            return true;
        });
        // Back to the skills list (or any tab's screen) selects its tab again.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (bottomNav.getMenu().findItem(destination.getId()) != null) {
                bottomNav.getMenu().findItem(destination.getId()).setChecked(true);
            }
            // The destination's label is the title; the screens below the tabs get Up.
            setTitle(destination.getLabel());
            // A destination with no menu item is not a tab, so it gets the Up arrow; tabs do not.
            getSupportActionBar().setDisplayHomeAsUpEnabled(bottomNav.getMenu().findItem(destination.getId()) == null);
        });
        // The intro shows once, on the app's first start.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // savedInstanceState is null only on a fresh creation, so a rotation does not check again.
        if (savedInstanceState == null && !preferences.getBoolean("intro_shown", false)) {
            // The flag is written before the intro starts, so closing the intro early still counts
            // as shown.
            preferences.edit().putBoolean("intro_shown", true).apply();
            startActivity(new Intent(this, FirstRunIntro.class));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // When the controller has nothing to pop, the activity's default Up handling decides.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's, which builds Hilt view models and leaves the others
        // to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
