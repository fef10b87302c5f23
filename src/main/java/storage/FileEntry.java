package storage;

import app.model.Uri2;

import java.time.LocalDateTime;

/**
 * A file of the backup directory: its uri and when it was last modified.
 */
public final class FileEntry {
    public final Uri2 uri;
    public final LocalDateTime lastModified;

    public FileEntry(Uri2 uri, LocalDateTime lastModified) {
        this.uri = uri;
        this.lastModified = lastModified;
    }
}
