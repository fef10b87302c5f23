/*
 * Reads one backup file's whole text as UTF-8 and returns it wrapped in BackupData. Unlike the
 * directory lambdas, create ignores its argument, so the file comes only from the Backup given to
 * the constructor. Failures, checked ones included, leave through sneakyThrow.
 */
package app.backup;

import android.net.Uri;

import app.model.Backup;
import app.model.BackupData;
import app.model.DocumentUri;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import kotlin.ResultKt;
import kotlin.Unit;

import app.store.LocalStore;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.text.Charsets;

import kotlin.io.TextStreamsKt;

import java.io.InputStream;
import java.io.InputStreamReader;

public final class ReadFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncRepository repository;
    public final Backup file;

    public ReadFileLambda(SyncRepository syncRepository, Backup backup, Continuation continuation) {
        super(2, continuation);
        this.repository = syncRepository;
        this.file = backup;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadFileLambda(this.repository, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadFileLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            SyncRepository repository = this.repository;
            DocumentUri fileUri = this.file.uri;
            LocalStore store = repository.store;
            Uri uri = Uri.parse(fileUri.uriString);
            InputStream stream = store.contentResolver.openInputStream(uri);
            // A null result from openInputStream becomes a NullPointerException here; a URI that
            // cannot be opened throws from the call above instead.
            Intrinsics.checkNotNull(stream);
            String text;
            Throwable streamError = null;
            try {
                InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
                Throwable readerError = null;
                try {
                    // readText consumes the reader to the end of the stream, so the whole file is
                    // held in memory at once.
                    text = TextStreamsKt.readText(reader);
                } catch (Throwable e) {
                    readerError = e;
                    throw e;
                } finally {
                    // The reader is closed first; if reading failed, a close failure is added to
                    // readerError as suppressed.
                    CloseableKt.closeFinally(reader, readerError);
                }
            } catch (Throwable e) {
                streamError = e;
                throw e;
            } finally {
                // The stream is closed after the reader, again keeping the first error and
                // suppressing later close failures.
                CloseableKt.closeFinally(stream, streamError);
            }
            return new BackupData(text);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original Throwable unchanged.
        throw (T) thrown;
    }
}
