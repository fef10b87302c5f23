package app.backup;

import android.net.Uri;

import app.model.Backup;
import app.model.BackupData;
import app.model.Uri2;

import app.coroutine.Continuation;

import app.functions.Function2;

import runtime.KotlinIntrinsics;

import resources.Closeables;

import runtime.ResultSupport;
import runtime.Unit;

import storage.Context2;

import suspending.SuspendLambda;

import text.Charsets;

import textio.ReaderUtils;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the backup file's whole text as UTF-8 and wraps it in BackupData.
 */
public final class ReadFileLambda extends SuspendLambda implements Function2 {
    public final SyncRepository repository;
    public final Backup file;

    public ReadFileLambda(SyncRepository syncRepository, Backup backup, Continuation continuation) {
        super(2, continuation);
        this.repository = syncRepository;
        this.file = backup;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ReadFileLambda(this.repository, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadFileLambda) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultSupport.throwOnFailure(obj);
            SyncRepository repository = this.repository;
            Uri2 fileUri = this.file.uri;
            Context2 store = repository.store;
            Uri uri = Uri.parse(fileUri.uriString);
            // openInputStream can return null; checkNotNull turns that into an immediate
            // exception.
            InputStream stream = store.contentResolver.openInputStream(uri);
            KotlinIntrinsics.checkNotNull(stream);
            String text;
            Throwable streamError = null;
            // The reader closes first, then the stream; each closeFinally receives any error
            // caught in its body.
            try {
                InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
                Throwable readerError = null;
                try {
                    text = ReaderUtils.readText(reader);
                } catch (Throwable e) {
                    readerError = e;
                    throw e;
                } finally {
                    Closeables.closeFinally(reader, readerError);
                }
            } catch (Throwable e) {
                streamError = e;
                throw e;
            } finally {
                Closeables.closeFinally(stream, streamError);
            }
            return new BackupData(text);
        } catch (Throwable thrown) {
            // Checked IO exceptions propagate unwrapped through the unchecked signature.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
