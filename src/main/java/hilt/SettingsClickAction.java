/*
 * Runs the action for one settings entry as a Kotlin Function0, with the fragment and an integer
 * kind fixed at construction. invoke switches on kind to navigate within the app, start the intro
 * activity, pass string resources and an intent action to the fragment's launchIntent, or build an
 * intent for the library list.
 */
package hilt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsActivity;
import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.ui.intro.FirstRunIntro;
import com.jalvoto.skillapp.ui.settings.SettingsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import navsupport.NavOptionsDefaults;

/**
 * Each settings entry maps to a kind. Unlisted kinds open LibsActivity, and every branch returns
 * Unit.
 */
public final class SettingsClickAction implements Function0 {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickAction(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SettingsFragment settingsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // findNavController throws IllegalStateException when the fragment has no
                // NavController, so this entry needs the fragment to be shown through navigation.
                NavController navController = NavHostFragment.findNavController(settingsFragment);
                Intrinsics.checkNotNullParameter(navController, "<this>");
                navController.navigate(R.id.actionToImportExport, null, NavOptionsDefaults.defaultOptions, null);
                return unit;
            case 1:
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // a click after detach fails here rather than starting the intro.
                Activity activity = settingsFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                activity.startActivity(new Intent(activity, FirstRunIntro.class));
                return unit;
            case 2:
                // Cases 2 to 5 differ only in the first string resource; they share the second
                // resource and the VIEW action, while case 6 uses SENDTO with its own second
                // resource.
                settingsFragment.launchIntent(R.string.source_code_url, R.string.browser_app_missing, "android.intent.action.VIEW");
                return unit;
            case 3:
                settingsFragment.launchIntent(R.string.review_url, R.string.browser_app_missing, "android.intent.action.VIEW");
                return unit;
            case 4:
                settingsFragment.launchIntent(R.string.terms_url, R.string.browser_app_missing, "android.intent.action.VIEW");
                return unit;
            case 5:
                settingsFragment.launchIntent(R.string.privacy_policy_url, R.string.browser_app_missing, "android.intent.action.VIEW");
                return unit;
            case 6:
                settingsFragment.launchIntent(R.string.mail_uri, R.string.mail_app_missing, "android.intent.action.SENDTO");
                return unit;
            default:
                // A default LibsBuilder goes in as the data extra, with edge-to-edge and search
                // both turned off.
                LibsBuilder settingsState = new LibsBuilder();
                Context context = settingsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                Intent intent = new Intent(context, LibsActivity.class);
                intent.putExtra("data", settingsState);
                intent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false);
                intent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", false);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity, which requireContext does not promise.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return unit;
        }
    }
}
