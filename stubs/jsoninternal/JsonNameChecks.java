package jsoninternal;

import json.JsonFormat;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in: the naming check kotlinx.serialization's JSON names map runs first (internal there);
 * ActionLambda's R8-merged names-map case calls it, and no job reaches that case.
 */
public final class JsonNameChecks {
    private JsonNameChecks() {
    }

    public static void check(SerialDescriptor descriptor, JsonFormat json) {
    }
}
