package contract;

import android.content.Intent;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;

/**
 * Describes how an {@link Intent} is built from an input and how the
 * returned result is read back into an output.
 */
public abstract class IntentContract {
    
    /**
     * Creates an {@link Intent} for the contract's operation.
     *
     * @param owner       The owner that is launching the intent.
     * @param input The input specified at launch time.
     *
     * @return An {@link Intent} for the launching operation.
     */
    public abstract
    Intent createIntent(
            Context owner,
            Object input);
    
    /**
     * Parses the result returned from the operation into an output.
     *
     * @param intent
     *         The result intent.
     * @param resultCode        The result code from the operation.
     *
     * @return The parsed output from the result.
     */
    public abstract
    Object parseResult(
            Intent intent,
            int resultCode);
    
    /**
     * Returns a result that is known without launching. By default, this method always returns null.
     */
    public
    SynchronousResult getSynchronousResult(
            Context owner,
            Object input) {
        // Subclasses that can answer without launching override this; null means no synchronous
        // result, so the caller has to launch the intent.
        return null;
    }
}
