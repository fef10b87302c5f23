package backupui;

import i0.e0_2;
import i0.l0_2;

import Z3.j_2;

import L3.x_2;

import usecase.BackupUseCase;

import app.backup.Failure;
import app.backup.SyncConfig;
import app.backup.SyncRepository;

import base.MappedFlow;

import app.config.SyncConfigImpl;

import event.EventSignal;
import event.EventStream;

import app.model.Uri2;

import permissions.PermissionHelper;

import app.preferences.PreferencesStore;

import result.Loading;

import coroutine.CoroutineScopeHolder;

import k4.u_2;

import n4.E_2;
import n4.J_2;
import n4.P_2;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class SharedStorageViewModel extends l0_2 {
    public final E_2 backupState;
    public u_2 viewModelScope;
    public final PermissionHelper permissionHelper;
    public final E_2 restoreState;
    public final BackupUseCase preferences;
    public final E_2 shareState;
    public final PreferencesStore sharedPreferences;
    public final EventStream exportEvent;
    public final EventSignal restoreEvent;
    public final EventStream restoreEvents;

    public final P_2 exportDirectory;
    public final E_2 exportDirectoryFlow;

    public SharedStorageViewModel(SyncRepository backupRepository, SyncConfig config, BackupUseCase preferences, PreferencesStore sharedPreferences, PermissionHelper permissionHelper) {
        super();
        j_2.e(backupRepository, "backupRepository");
        this.preferences = preferences;

        MappedFlow mappedBackupState = new MappedFlow(backupRepository.stateFlow, 0);

        // Stays Loading until the mapped repository flow first emits.
        this.backupState = J_2.m(mappedBackupState, e0_2.g(this), Loading.INSTANCE);

        // Starts as false.
        this.exportDirectory = J_2.b(Boolean.FALSE);
        this.exportDirectoryFlow = new E_2(this.exportDirectory);
        this.exportEvent = new EventStream(0);
        this.restoreEvent = new EventSignal(0);

        // Starts as a Failure until the config flow emits.
        this.restoreState = J_2.m(((SyncConfigImpl) config).state, e0_2.g(this), new Failure());

        this.sharedPreferences = sharedPreferences;
        this.permissionHelper = permissionHelper;
        this.restoreEvents = new EventStream(0);

        CoroutineScopeHolder holder = e0_2.g(this);
        // Starts as null until the preference data store emits.
        this.shareState = J_2.m(sharedPreferences.dataStore, holder, null);
    }

    public final void saveExportDirectory(Uri2 directory) {
        SharedPreferences prefs = this.sharedPreferences.preferences;
        SharedPreferences.Editor editor = prefs.edit();
        // A null directory stores null, which removes the key, and apply() writes asynchronously.
        editor.putString("backup_export_directory", directory != null ? directory.uriString : null);
        editor.apply();

        PermissionHelper helper = this.permissionHelper;
        if (directory != null) {
            ContentResolver resolver = helper.contentResolver;
            Uri uri = Uri.parse(directory.uriString);
            j_2.d(uri, "parse(...)");
            // Both read and write are persisted so the directory stays usable after restarts.
            resolver.takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // No directory selected: drop every persisted URI grant.
            ContentResolver resolver = helper.contentResolver;
            Iterable<UriPermission> persisted = resolver.getPersistedUriPermissions();
            j_2.d(persisted, "getPersistedUriPermissions(...)");
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            List<x_2> result = new ArrayList<>(M3.l_2.l0(persisted, 10));
            for (UriPermission perm : persisted) {
                // Every persisted grant is released, not only the one for the previous export
                // directory.
                resolver.releasePersistableUriPermission(perm.getUri(), flags);
                result.add(x_2.a);
            }
        }
    }
}
