/*
 * Lists the backup files in a directory tree picked through the Storage Access Framework. The
 * constructor caches the content resolver. listFiles turns the stored URI string into a
 * DocumentFile tree and keeps the children whose names have the backup prefix and the .json
 * suffix. It returns each match as a FileEntry holding its converted URI and its last-modified
 * time in the device's time zone.
 */
package app.store;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import app.model.DocumentUri;

import convert.UriConverter;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import storage.FileEntry;

/**
 * The shared-storage side of backups: the documents of the chosen directory tree.
 * Its backups are the files that BackupWriteLambda names, so only those are listed.
 */
public final class LocalStore {
    public final Context context;
    public final ContentResolver contentResolver;

    public LocalStore(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    public final List<FileEntry> listFiles(DocumentUri directoryUri) {
        DocumentFile directory = DocumentFile.fromTreeUri(context, Uri.parse(directoryUri.uriString));
        List<FileEntry> files = new ArrayList<>();
        for (DocumentFile file : directory.listFiles()) {
            String name = file.getName();
            // The null check runs first because startsWith would throw on a null name; unnamed
            // documents are skipped.
            if (name == null || !name.startsWith("com.example.tracker_backup_") || !name.endsWith(".json")) {
                continue;
            }
            // lastModified is in epoch milliseconds; an unknown time of 0 becomes the epoch's
            // local time in the device's zone.
            files.add(new FileEntry(UriConverter.fromAndroidUri(file.getUri()),
                    Instant.ofEpochMilli(file.lastModified()).atZone(ZoneId.systemDefault()).toLocalDateTime()));
        }
        return files;
    }
}
