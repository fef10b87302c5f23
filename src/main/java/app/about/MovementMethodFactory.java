/*
 * Supplies a new SafeLinkMovementMethod on each call; SafeLinkMovementMethod's lazy field calls it
 * once to build its shared instance.
 */
package app.about;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MovementMethodFactory extends Lambda implements Function0
{
    public static final MovementMethodFactory instance = new MovementMethodFactory(0);

    public MovementMethodFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke()
    {
        return new SafeLinkMovementMethod();
    }
}
