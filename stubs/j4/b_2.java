package j4;

import androidx.lifecycle.ViewModelStore;

/** Stand-in: navigation's NavControllerViewModel lookup as ActionTask's kind 10 calls it; no job reaches it. */
public final class b_2 {
    private b_2() {
    }

    public static Object h(ViewModelStore viewModelStore) {
        throw new UnsupportedOperationException();
    }
}
