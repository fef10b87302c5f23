/*
 * Final lookup-failure type that passes its fragment and message straight to the parent
 * constructor.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentCommitException extends FragmentLookupException {
    public FragmentCommitException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
