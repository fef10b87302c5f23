/*
 * Shows the one-page intro from first_run_intro and finishes when intro_done is tapped, returning
 * to whichever activity started it.
 */
package com.jalvoto.skillapp.ui.intro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvoto.skillapp.R;

/**
 * The intro: what the app is for, on one page whose button closes it. MainActivity shows it on the
 * app's first start, settings' intro entry again.
 */
public final class FirstRunIntro extends AppCompatActivity {
    public static int flags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_run_intro);
        // Closing records nothing here; the first-run flag is kept by MainActivity.
        findViewById(R.id.intro_done).setOnClickListener(view -> finish());
    }
}
