/*
 * Without @Retention this annotation keeps CLASS retention and is hidden from reflection, while
 * the library's JsonNames is kept at runtime.
 */
package json;

/** Stand-in: kotlinx.serialization's JsonNames annotation (names is the alternative names). */
public @interface AlternativeNames {
    String[] names();
}
