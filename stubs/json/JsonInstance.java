package json;

import settings.JsonSettings;

/** Stand-in: kotlinx.serialization's default Json instance; no job reaches the case that casts to it. */
public final class JsonInstance extends JsonFormat {
    public JsonInstance(JsonSettings configuration) {
        // Takes whatever settings it is given, while the library's default instance always has the
        // default configuration.
        super(configuration);
    }
}
