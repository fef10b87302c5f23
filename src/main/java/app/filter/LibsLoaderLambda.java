/*
 * Zero-argument lambda bound to a LibsSupportFragment whose kind picks one of three results: the
 * hosting activity's ViewModelStore, that activity's default view-model creation extras, or a new
 * LibsLoader. For the loader it reads the settings passed in the fragment's arguments and falls
 * back to default settings when they are absent. It then loads the raw library list from the app's
 * resources into a LibraryData and builds the loader with the application context.
 */
package app.filter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.libs.LibsLoader;

import app.libsdata.LibraryData;

import app.lifecycle.ViewModelStore;

import app.settings.SettingsState;

import app.text.Charsets;

import ui.DisplayUtils;

import viewmodel.CreationExtras;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;

public final class LibsLoaderLambda extends Lambda implements Function0 {
    /**
     * 0 yields the ViewModelStore, 1 the creation extras, and every other value the LibsLoader.
     */
    public final int kind;
    public final LibsSupportFragment fragment;

    public LibsLoaderLambda(LibsSupportFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SettingsState settingsState;
        switch (this.kind) {
            case 0:
                // requireActivity throws when the fragment is not attached, so cases 0 and 1 need
                // an attached fragment.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                Context applicationContext = this.fragment.requireContext().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                Bundle arguments = this.fragment.getArguments();
                // No arguments, a missing "data" key or a value of another type all leave
                // settingsState null.
                Serializable serializable = arguments != null ? arguments.getSerializable("data") : null;
                if (serializable instanceof SettingsState) {
                    settingsState = (SettingsState) serializable;
                } else {
                    settingsState = null;
                }
                if (settingsState == null) {
                    Log.i("AboutLibraries", "Fallback to default configuration, due to missing argument");
                    settingsState = new SettingsState();
                }
                LibraryData libraryData = new LibraryData();
                Context context = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // getIdentifier returns 0 when the package has no raw resource named
                // aboutlibraries; openRawResource(0) then throws, and the catch below handles it.
                int identifier = context.getResources().getIdentifier("aboutlibraries", "raw", context.getPackageName());
                try {
                    InputStream stream = context.getResources().openRawResource(identifier);
                    Intrinsics.checkNotNullExpressionValue(stream, "openRawResource(...)");
                    Charset charset = Charsets.UTF_8;
                    String text;
                    // The reader, and with it the stream, is closed even when reading fails; text
                    // is decoded with Charsets.UTF_8 through an 8192-char buffer.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192)) {
                        text = DisplayUtils.readText(reader);
                    }
                    libraryData.rawData = text;
                } catch (Throwable throwable) {
                    Log.e("AboutLibraries",
                            "Unable to retrieve library information given the `raw` resource identifier. \nPlease make sure either the gradle plugin is properly set up, or the file is manually provided. ");
                    System.out.println("Could not retrieve libraries");
                }
                return new LibsLoader(applicationContext, settingsState, libraryData);
        }
    }
}
