/*
 * Wraps the text of an Android Uri in the app's DocumentUri.
 */
package convert;

import android.net.Uri;

import app.model.DocumentUri;

public final class UriConverter {
    public static DocumentUri fromAndroidUri(Uri uri) {
        return new DocumentUri(uri.toString());
    }
}
