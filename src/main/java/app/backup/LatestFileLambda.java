/*
 * Picks the most recently modified file in the directory carried by a Success argument and returns
 * it as a Backup, or null when the store lists nothing. create stores the invoke argument, and
 * invokeSuspend makes one pass over LocalStore.listFiles.
 */
package app.backup;

import app.model.Backup;
import app.model.DocumentUri;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.time.LocalDateTime;

import kotlin.ResultKt;
import kotlin.Unit;

import app.store.LocalStore;
import storage.FileEntry;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;

public final class LatestFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object argument;
    public final SyncRepository repository;

    public LatestFileLambda(SyncRepository syncRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = syncRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LatestFileLambda latestFileLambda = new LatestFileLambda(this.repository, continuation);
        latestFileLambda.argument = obj;
        return latestFileLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LatestFileLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result resume value is rethrown before the store is read.
        ResultKt.throwOnFailure(obj);
        Success success = (Success) this.argument;
        LocalStore store = this.repository.store;
        DocumentUri directoryUri = success.directoryUri;
        Iterator iterator = store.listFiles(directoryUri).iterator();
        Object latest;
        if (!iterator.hasNext()) {
            latest = null;
        } else {
            latest = iterator.next();
            // keep the entry with the newest modification time
            if (iterator.hasNext()) {
                // Every entry's lastModified must be non-null, since compareTo is called on it or
                // with it.
                LocalDateTime latestTime = ((FileEntry) latest).lastModified;
                do {
                    Object candidate = iterator.next();
                    LocalDateTime time = ((FileEntry) candidate).lastModified;
                    // Only a strictly newer time replaces the current pick, so on ties the
                    // earliest listed entry is kept: with times A < B and C equal to B, the B
                    // entry wins.
                    if (latestTime.compareTo(time) < 0) {
                        latest = candidate;
                        latestTime = time;
                    }
                } while (iterator.hasNext());
            }
        }
        FileEntry entry = (FileEntry) latest;
        // The Backup keeps the chosen entry's uri and time; no file is opened.
        return entry != null ? new Backup(entry.uri, entry.lastModified) : null;
    }
}
