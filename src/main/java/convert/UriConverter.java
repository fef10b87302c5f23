package convert;

import android.net.Uri;

import app.model.Uri2;

public final class UriConverter {
    public static Uri2 fromAndroidUri(Uri uri) {
        return new Uri2(uri.toString());
    }
}
