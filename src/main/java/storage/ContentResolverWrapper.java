/*
 * Wraps a single ContentResolver in a public final field set once by the constructor; the wrapper
 * adds no behaviour of its own.
 */
package storage;

import android.content.ContentResolver;

/**
 * The content resolver that takes and releases the backup directory's persisted grants.
 */
public final class ContentResolverWrapper {
    public final ContentResolver contentResolver;

    public ContentResolverWrapper(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
