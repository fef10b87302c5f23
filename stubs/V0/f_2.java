package V0;

import android.os.Bundle;

import java.util.List;

/** Stand-in: navigation's saved-state reader as ActionTask's kind 10 calls it: G is the key's parcelable list. */
public final class f_2 {
    private f_2() {
    }

    public static List G(String key, Bundle bundle) {
        return bundle.getParcelableArrayList(key);
    }
}
