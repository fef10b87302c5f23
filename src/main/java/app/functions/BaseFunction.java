/*
 * Marker interface: extends Kotlin's Function and adds no members.
 */
package app.functions;

import kotlin.Function;

public interface BaseFunction extends Function {
}
