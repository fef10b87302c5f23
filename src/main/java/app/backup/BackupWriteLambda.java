/*
 * Writes backup text as a new JSON document in the directory carried by a Success argument, then
 * notifies waiting collectors. create copies the repository and content into a fresh instance and
 * stores the first invoke argument. invokeSuspend resolves the parent document from the tree URI,
 * creates the document through DocumentsContract and writes the text as UTF-8. It then reads back
 * the document's last_modified column and emits Unit to every FlowWrapper in repository.pending.
 * Any Throwable, checked ones included, leaves through sneakyThrow.
 */
package app.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import app.model.BackupData;
import app.model.DocumentUri;

import kotlin.coroutines.Continuation;

import androidx.documentfile.provider.DocumentFile;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlin.io.CloseableKt;

import kotlin.ResultKt;
import kotlin.Unit;

import app.store.LocalStore;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.Charsets;

import convert.UriConverter;

import java.io.OutputStream;
import java.util.Iterator;

public final class BackupWriteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to Success, so any other value throws
     * ClassCastException.
     */
    public Object argument;
    public final SyncRepository repository;
    public final BackupData content;

    public BackupWriteLambda(SyncRepository syncRepository, BackupData backupData, Continuation continuation) {
        super(2, continuation);
        this.repository = syncRepository;
        this.content = backupData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps each run's argument apart from other runs.
        BackupWriteLambda backupWriteLambda = new BackupWriteLambda(this.repository, this.content, continuation);
        backupWriteLambda.argument = obj;
        return backupWriteLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BackupWriteLambda backupWriteLambda = (BackupWriteLambda) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        backupWriteLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failed Result passed in as the resume value is rethrown here, before any document
            // is created.
            ResultKt.throwOnFailure(obj);
            Success success = (Success) this.argument;
            SyncRepository repository = this.repository;
            DocumentUri directoryUri = success.directoryUri;
            // The name embeds LocalDateTime.toString read from the repository clock, so writes at
            // different instants get different names.
            String fileName = "com.example.tracker_backup_" + LocalDateTime.now(repository.clock) + ".json";
            String contents = this.content.contents;
            LocalStore store = repository.store;
            Uri treeUri = Uri.parse(directoryUri.uriString);
            String treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri);
            Context context = store.context;
            // If the parsed URI already names a document inside the tree, that document becomes
            // the parent; otherwise the tree's root document id is used.
            Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri,
                    DocumentsContract.isDocumentUri(context, treeUri) ? DocumentsContract.getDocumentId(treeUri) : treeDocumentId);
            Cursor cursor = null;
            Uri createdUri = null;
            try {
                createdUri = DocumentsContract.createDocument(context.getContentResolver(), parentUri, "application/json", fileName);
            } catch (Exception e) {
                // a failed creation leaves createdUri null
            }
            DocumentFile document;
            if (createdUri != null) {
                document = DocumentFile.fromSingleUri(context, createdUri);
            } else {
                document = null;
            }
            // A failed creation or a null DocumentFile ends here with a NullPointerException
            // rather than being skipped.
            Intrinsics.checkNotNull(document);
            ContentResolver contentResolver = store.contentResolver;
            Uri documentUri = document.getUri();
            OutputStream stream = contentResolver.openOutputStream(documentUri);
            // openOutputStream may return null, which checkNotNull turns into a
            // NullPointerException.
            Intrinsics.checkNotNull(stream);
            Throwable writeError = null;
            try {
                byte[] bytes = contents.getBytes(Charsets.UTF_8);
                stream.write(bytes);
            } catch (Throwable e) {
                writeError = e;
                throw e;
            } finally {
                // closeFinally closes the stream; when the write failed, a close failure is
                // attached to writeError as suppressed instead of replacing it.
                CloseableKt.closeFinally(stream, writeError);
            }
            UriConverter.fromAndroidUri(documentUri);
            Uri queriedUri = document.getUri();
            ContentResolver resolver = context.getContentResolver();
            long lastModified = 0L;
            try {
                // A null cursor makes moveToFirst throw, which the catch logs; lastModified then
                // stays 0, as it also does for an empty result or a null column.
                cursor = resolver.query(queriedUri, new String[]{"last_modified"}, null, null, null);
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    lastModified = cursor.getLong(0);
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        // checked failures on close are ignored
                    }
                }
            }
            Instant.ofEpochMilli(lastModified).atZone(ZoneId.systemDefault()).toLocalDateTime();
            // Collectors are notified in list order, only after the file is written and queried;
            // an exception from emit stops the loop and propagates.
            Iterator iterator = repository.pending.iterator();
            while (iterator.hasNext()) {
                FlowWrapper flowWrapper = (FlowWrapper) iterator.next();
                flowWrapper.flow.emit(Unit.INSTANCE, this);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
