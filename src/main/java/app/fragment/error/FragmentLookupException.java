/*
 * Abstract middle layer, so commit and state failures can be caught together as one type.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public abstract class FragmentLookupException extends FragmentException {
    public FragmentLookupException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
