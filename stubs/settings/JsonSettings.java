package settings;

/** Stand-in: kotlinx.serialization's JsonConfiguration; no job reaches the case that reads it. */
public final class JsonSettings {
}
