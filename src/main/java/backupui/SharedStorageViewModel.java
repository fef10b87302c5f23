/*
 * Holds the state and actions of the shared storage backup screen. The constructor turns the
 * backup repository's state, the sync config's state and the stored backup directory into
 * StateFlows shared eagerly in the view model scope. They start from Loading, a Failure and null.
 * It also adds an exporting flag and one-shot events. saveExportDirectory writes the chosen
 * directory to preferences and takes lasting read and write access to it, or, given null, clears
 * the preference and releases every persisted grant.
 */
package backupui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import usecase.BackupUseCase;

import app.backup.Failure;
import app.backup.SyncConfig;
import app.backup.SyncRepository;

import app.flow.FlowWrapper;

import app.config.SyncConfigImpl;

import T2.SingleLiveSignal;
import T2.SingleLiveEvent;

import n4.ReadonlyStateFlow;

import app.model.DocumentUri;

import storage.ContentResolverWrapper;

import app.preferences.PreferencesStore;

import app.chart.Loading;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class SharedStorageViewModel extends ViewModel {
    /**
     * Holds Loading until the mapped repository flow emits its first value.
     */
    public final StateFlow backupState;
    public CoroutineScope viewModelScope;
    public final ContentResolverWrapper permissionHelper;
    public final StateFlow restoreState;
    public final BackupUseCase backupUseCase;
    public final StateFlow backupDirectoryState;
    public final PreferencesStore sharedPreferences;
    public final SingleLiveEvent exportEvent;
    public final SingleLiveSignal pickDirectoryEvent;
    public final SingleLiveEvent restoreEvents;

    public final MutableStateFlow exporting;
    public final StateFlow exportingFlow;

    // The same flows and event under the names the screen's binding reads.
    public final ReadonlyStateFlow status;
    public final ReadonlyStateFlow loading;
    public final ReadonlyStateFlow storageState;
    public final ReadonlyStateFlow directory;
    public final SingleLiveSignal directoryPicker;

    public SharedStorageViewModel(SyncRepository backupRepository, SyncConfig config, BackupUseCase backupUseCase, PreferencesStore sharedPreferences, ContentResolverWrapper permissionHelper) {
        super();
        Intrinsics.checkNotNullParameter(backupRepository, "backupRepository");
        this.backupUseCase = backupUseCase;

        FlowWrapper mappedBackupState = new FlowWrapper(backupRepository.stateFlow, 0);

        // Eager sharing starts collecting as soon as the view model exists, not when the screen
        // subscribes, and stops only when the view model scope is cancelled.
        this.backupState = FlowKt.stateIn(mappedBackupState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Loading.INSTANCE);

        this.exporting = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Only this read-only view is exposed, as loading; changes go through the mutable
        // exporting flow.
        this.exportingFlow = FlowKt.asStateFlow(this.exporting);
        this.exportEvent = new SingleLiveEvent(0);
        this.pickDirectoryEvent = new SingleLiveSignal(0);

        // Starts from a new Failure until the config state emits.
        this.restoreState = FlowKt.stateIn(((SyncConfigImpl) config).state, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new Failure());

        this.sharedPreferences = sharedPreferences;
        this.permissionHelper = permissionHelper;
        this.restoreEvents = new SingleLiveEvent(0);

        CoroutineScope holder = ViewModelKt.getViewModelScope(this);
        // Null until preferences emit, which means no export directory is chosen yet.
        this.backupDirectoryState = FlowKt.stateIn(sharedPreferences.backupDirectoryFlow, holder, SharingStarted.Companion.getEagerly(), null);

        this.status = new ReadonlyStateFlow(backupState);
        this.loading = new ReadonlyStateFlow(exportingFlow);
        this.storageState = new ReadonlyStateFlow(restoreState);
        this.directory = new ReadonlyStateFlow(backupDirectoryState);
        // This is the same SingleLiveSignal instance under a second name, so a signal sent through
        // either name reaches observers of both.
        this.directoryPicker = pickDirectoryEvent;
    }

    /** saveExportDirectory under the name the binding calls. */
    public final void persistDirectory(DocumentUri directory) {
        saveExportDirectory(directory);
    }

    public final void saveExportDirectory(DocumentUri directory) {
        SharedPreferences prefs = this.sharedPreferences.preferences;
        SharedPreferences.Editor editor = prefs.edit();
        // A null directory stores null, which SharedPreferences treats as removing the key.
        editor.putString("backup_export_directory", directory != null ? directory.uriString : null);
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        editor.apply();

        ContentResolverWrapper helper = this.permissionHelper;
        if (directory != null) {
            ContentResolver resolver = helper.contentResolver;
            Uri uri = Uri.parse(directory.uriString);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
            // Persisting the grant keeps access to the picked tree after the app restarts; the
            // call throws SecurityException if the Uri did not come with a persistable grant.
            resolver.takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // No directory selected: drop every persisted URI grant.
            ContentResolver resolver = helper.contentResolver;
            Iterable<UriPermission> persisted = resolver.getPersistedUriPermissions();
            Intrinsics.checkNotNullExpressionValue(persisted, "getPersistedUriPermissions(...)");
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            List<Unit> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(persisted, 10));
            // Every persisted grant is released, not only the one for the previous directory, so
            // the app loses access to any tree it held.
            for (UriPermission perm : persisted) {
                resolver.releasePersistableUriPermission(perm.getUri(), flags);
                result.add(Unit.INSTANCE);
            }
        }
    }
}
