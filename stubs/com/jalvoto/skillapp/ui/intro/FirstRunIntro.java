package com.jalvoto.skillapp.ui.intro;

import android.app.Activity;

/**
 * Stand-in: the app's first-run intro (not in the build yet), as hilt.SettingsClickAction's kind 1,
 * which no job reaches, names it.
 */
public class FirstRunIntro extends Activity {
    public static int flags;
}
