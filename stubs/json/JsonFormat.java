package json;

import settings.JsonSettings;

/*
 * Stand-in: kotlinx.serialization's Json (sealed there) under the name ActionLambda's R8-merged
 * names-map case casts to; configuration is its settings. No job reaches that case.
 */
public class JsonFormat {
    public final JsonSettings configuration;

    public JsonFormat(JsonSettings configuration) {
        this.configuration = configuration;
    }
}
