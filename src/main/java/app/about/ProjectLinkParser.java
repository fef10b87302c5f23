/*
 * Parses a JSON object into either an Organization or a Funding entry, chosen by parserType. Two
 * shared instances cover the two cases, so callers pick a parser by which static field they use.
 * Organization fields are all optional. Funding needs both "platform" and "url" and throws
 * JSONException if either is missing, rethrown unchecked.
 */
package app.about;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.mikepenz.aboutlibraries.entity.Funding;
import com.mikepenz.aboutlibraries.entity.Organization;

import org.json.JSONObject;

public final class ProjectLinkParser extends Lambda implements Function1
{
    public static final ProjectLinkParser organisationParser = new ProjectLinkParser(1, 0);
    public static final ProjectLinkParser fundingParser = new ProjectLinkParser(1, 1);

    /**
     * 0 selects Organization parsing; every other value, including 1, selects Funding.
     */
    public final int parserType;

    public ProjectLinkParser(int arity, int parserType) {
        super(arity);
        this.parserType = parserType;
    }

    @Override
    public final Object invoke(Object p)
    {
        try {
            switch (parserType) {
                case 0:
                {
                    JSONObject object = (JSONObject) p;
                    Intrinsics.checkNotNullParameter(object, "$this$forEachObject");
                    // optString does not throw for a missing key, so an object lacking name or
                    // organisationUrl still yields an Organization.
                    String name = object.optString("name");
                    String organisationUrl = object.optString("organisationUrl");
                    return new Organization(name, organisationUrl);
                }
                // Any type other than 0 lands here, so an unknown type is parsed as Funding.
                default:
                {
                    JSONObject object = (JSONObject) p;
                    Intrinsics.checkNotNullParameter(object, "$this$forEachObject");
                    String platform = object.getString("platform");
                    Intrinsics.checkNotNullExpressionValue(platform, "getString(...)");
                    String url = object.getString("url");
                    Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                    return new Funding(platform, url);
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from getString leave unchanged, without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
