package app.functions;

import app.lang.FunctionLike;

/**
 * Marker interface that adds nothing to FunctionLike.
 */
public interface BaseFunction extends FunctionLike {
}
