/*
 * Unchecked base for fragment errors: the message goes to RuntimeException, then a null fragment
 * is rejected before it is stored in the public field.
 */
package app.fragment.error;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
