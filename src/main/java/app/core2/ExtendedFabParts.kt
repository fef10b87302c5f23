/*
 * Exposes four private Int fields of ExtendedFloatingActionButton as read-only extension
 * properties. Each read looks the field up by name, makes it accessible and reads this button's
 * current value, with nothing cached.
 */
package app.core2

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

// ExtendedFloatingActionButton's private sizes as TaggedHolder's size strategies read them
// (Kotlin cannot reach a library's private fields).

private fun ExtendedFloatingActionButton.field(name: String): Int =
    ExtendedFloatingActionButton::class.java.getDeclaredField(name).apply { isAccessible = true }.getInt(this)

/**
 * A field name the class lacks makes every read throw NoSuchFieldException.
 */
internal val ExtendedFloatingActionButton.originalWidth: Int
    get() = field("originalWidth")

internal val ExtendedFloatingActionButton.originalHeight: Int
    get() = field("originalHeight")

internal val ExtendedFloatingActionButton.extendedPaddingStart: Int
    get() = field("extendedPaddingStart")

internal val ExtendedFloatingActionButton.extendedPaddingEnd: Int
    get() = field("extendedPaddingEnd")
