/*
 * Lists the directory carried by a Success argument and turns each FileEntry into a Backup with
 * the same uri and modification time, in the order the store returns them.
 */
package app.backup;

import app.model.Backup;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import storage.FileEntry;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

public final class ListFilesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object argument;
    public final SyncRepository repository;

    public ListFilesLambda(SyncRepository syncRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = syncRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListFilesLambda listFilesLambda = new ListFilesLambda(this.repository, continuation);
        listFilesLambda.argument = obj;
        return listFilesLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListFilesLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed as the resume value is rethrown before the listing.
        ResultKt.throwOnFailure(obj);
        Success success = (Success) this.argument;
        Iterable files = this.repository.store.listFiles(success.directoryUri);
        // The capacity is the collection's size when files is a Collection and 10 otherwise; it
        // only presizes the list.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (FileEntry entry : (Iterable<FileEntry>) files) {
            list.add(new Backup(entry.uri, entry.lastModified));
        }
        // An empty directory yields an empty list, never null.
        return list;
    }
}
