/*
 * Empty abstract Outcome subtype that Error extends.
 */
package app.result;

public abstract class ErrorResult extends Outcome {
}
