package com.mikepenz.aboutlibraries.ui;

import android.app.Activity;

/**
 * Stand-in: the licenses screen of the aboutlibraries UI (not in the build), as
 * hilt.SettingsClickAction's default kind, which no job reaches, names it.
 */
public class LibsActivity extends Activity {
}
