/*
 * Immutable pair of a document uri and its last-modified local date-time, both fixed by the
 * constructor and not null-checked.
 */
package storage;

import app.model.DocumentUri;

import java.time.LocalDateTime;

/**
 * A file of the backup directory: its uri and when it was last modified.
 */
public final class FileEntry {
    public final DocumentUri uri;
    public final LocalDateTime lastModified;

    public FileEntry(DocumentUri uri, LocalDateTime lastModified) {
        this.uri = uri;
        this.lastModified = lastModified;
    }
}
