/*
 * Turns one JSON object and its key into a License entity, as a two-argument function with one
 * shared instance. The "name" field is required and read with getString, which throws
 * JSONException when it is missing. The other four fields use optString, which does not throw for
 * a missing key. Any throwable is rethrown unchanged and unchecked.
 */
package app.about;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.mikepenz.aboutlibraries.entity.License;

import org.json.JSONObject;

public final class LicenseParser extends Lambda implements Function2
{
    /**
     * Arity 2 matches the two parameters of invoke.
     */
    public static final LicenseParser instance = new LicenseParser(2);

    public LicenseParser(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, final Object key)
    {
        try {
            JSONObject object = (JSONObject) obj;
            String licenseKey = (String) key;
            Intrinsics.checkNotNullParameter(object, "$this$forEachObject");
            Intrinsics.checkNotNullParameter(licenseKey, "key");
            String name = object.getString("name");
            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
            String url = object.optString("url");
            String year = object.optString("year");
            String spdxId = object.optString("spdxId");
            String content = object.optString("content");
            // The key goes last, after the four optional fields.
            return new License(name, url, year, spdxId, content, licenseKey);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only lets the method end without returning
            // a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
