/*
 * Extends the base directly, so catching the lookup type does not catch it.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentTagException extends FragmentException {
    public FragmentTagException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
