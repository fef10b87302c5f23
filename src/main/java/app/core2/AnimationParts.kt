/*
 * Calls a dispatcher's frame method by reflection: each call looks the method up again, opens its
 * access and invokes it with no arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.core2

import androidx.dynamicanimation.animation.AnimationHandler

// AnimationHandler's package-private dispatcher as TaggedHolder's frame callback calls it (Kotlin
// cannot reach it from another package).

internal fun AnimationHandler.AnimationCallbackDispatcher.dispatchAnimationFrame() {
    // getDeclaredMethod searches only the runtime class itself, not its superclasses. Exceptions
    // the method throws arrive wrapped in InvocationTargetException.
    javaClass.getDeclaredMethod("dispatchAnimationFrame").apply { isAccessible = true }.invoke(this)
}
