package hilt;

import L3.x_2;

import Z3.j_2;

import com.mikepenz.aboutlibraries.ui.LibsActivity;
import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.ui.intro.FirstRunIntro;
import com.jalvoto.skillapp.ui.settings.SettingsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import i4.e_2;

import n0.C_2;

/**
 * Each settings entry maps to a kind. Unlisted kinds open LibsActivity, and every branch returns
 * x_2.a.
 */
public final class SettingsClickAction implements Y3.a_2 {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickAction(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object a() {
        x_2 unit = x_2.a;
        SettingsFragment settingsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                C_2 findNavController = e_2.l(settingsFragment);
                j_2.e(findNavController, "<this>");
                findNavController.c(R.id.actionToImportExport, null, P2.c_2.a, null);
                return unit;
            case 1:
                int i = FirstRunIntro.flags;
                Activity requireActivity = settingsFragment.requireActivity();
                j_2.d(requireActivity, "requireActivity(...)");
                requireActivity.startActivity(new Intent(requireActivity, (Class<?>) FirstRunIntro.class));
                return unit;
            case 2:
                // Kinds 2 to 5 differ only in the first resource id and share the second one and
                // the VIEW action.
                settingsFragment.launchIntent(2131951952, 2131951677, "android.intent.action.VIEW");
                return unit;
            case 3:
                settingsFragment.launchIntent(2131951932, 2131951677, "android.intent.action.VIEW");
                return unit;
            case 4:
                settingsFragment.launchIntent(2131951960, 2131951677, "android.intent.action.VIEW");
                return unit;
            case 5:
                settingsFragment.launchIntent(2131951925, 2131951677, "android.intent.action.VIEW");
                return unit;
            case 6:
                // Uses SENDTO with its own pair of resource ids, unlike the VIEW entries.
                settingsFragment.launchIntent(2131951809, 2131951808, "android.intent.action.SENDTO");
                return unit;
            default:
                // Search and edge-to-edge are turned off through extras, and settingsState travels
                // under the "data" key.
                X1.b_2 settingsState = new X1.b_2();
                Context requireContext2 = settingsFragment.requireContext();
                j_2.d(requireContext2, "requireContext(...)");
                Intent intent = new Intent(requireContext2, (Class<?>) LibsActivity.class);
                intent.putExtra("data", settingsState);
                intent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false);
                intent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", false);
                intent.addFlags(268435456);
                requireContext2.startActivity(intent);
                return unit;
        }
    }
}
