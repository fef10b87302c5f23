/*
 * Gives Kotlin code read-write extension properties for a widget's minimum sizes and for two
 * solver internals. The minimum sizes go through ConstraintWidget's own accessors.
 * DependencyGraph's build flag is read and written by reflection, and the container's pass is read
 * by reflection.
 */
package app.core2

import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.DependencyGraph

// ConstraintWidget's protected, ConstraintWidgetContainer's and DependencyGraph's private parts as TaggedHolder's measure
// strategy reads them (Kotlin cannot reach them from another package).

internal var ConstraintWidget.mMinWidth: Int
    get() = minWidth
    set(value) {
        minWidth = value
    }

internal var ConstraintWidget.mMinHeight: Int
    get() = minHeight
    set(value) {
        minHeight = value
    }

internal var DependencyGraph.mNeedBuildGraph: Boolean
    get() = DependencyGraph::class.java.getDeclaredField("mNeedBuildGraph").apply { isAccessible = true }.getBoolean(this)
    set(value) {
        DependencyGraph::class.java.getDeclaredField("mNeedBuildGraph").apply { isAccessible = true }.setBoolean(this, value)
    }

/**
 * Reads use reflection but writes go through setPass, so the two directions do not take the same
 * path.
 */
internal var ConstraintWidgetContainer.pass: Int
    get() = ConstraintWidgetContainer::class.java.getDeclaredField("pass").apply { isAccessible = true }.getInt(this)
    set(value) {
        setPass(value)
    }
