/*
 * Final lookup-failure type that passes its fragment and message unchanged to the parent.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentStateException extends FragmentLookupException {
    public FragmentStateException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
