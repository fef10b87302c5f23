/*
 * Gives Kotlin code extension members on ConstraintSet and its nested Constraint, Layout, Motion,
 * PropertySet and Transform. Each one is a one-line forward to a static ConstraintSetAccess call,
 * with the receiver passed first. Nothing is cached or stored here, so every read or fill reaches
 * ConstraintSetAccess at the moment it is used.
 */
package app.core2

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSetAccess

// ConstraintSet's hidden parts as CardBinding's constraint-set loader reads them.

internal fun ConstraintSet.fillFromAttributeList(context: Context, attrs: AttributeSet, override: Boolean): ConstraintSet.Constraint =
    ConstraintSetAccess.fillFromAttributeList(this, context, attrs, override)

internal val ConstraintSet.mConstraints: HashMap<Int, ConstraintSet.Constraint>
    get() = ConstraintSetAccess.constraints(this)

internal val ConstraintSet.Constraint.mViewId: Int
    get() = ConstraintSetAccess.viewId(this)

/**
 * The four part fills call one overloaded ConstraintSetAccess.fill, picked by the receiver's
 * static type; unlike the set-level fill, they take no override flag.
 */
internal fun ConstraintSet.Layout.fillFromAttributeList(context: Context, attrs: AttributeSet) =
    ConstraintSetAccess.fill(this, context, attrs)

internal fun ConstraintSet.Motion.fillFromAttributeList(context: Context, attrs: AttributeSet) =
    ConstraintSetAccess.fill(this, context, attrs)

internal fun ConstraintSet.PropertySet.fillFromAttributeList(context: Context, attrs: AttributeSet) =
    ConstraintSetAccess.fill(this, context, attrs)

internal fun ConstraintSet.Transform.fillFromAttributeList(context: Context, attrs: AttributeSet) =
    ConstraintSetAccess.fill(this, context, attrs)
