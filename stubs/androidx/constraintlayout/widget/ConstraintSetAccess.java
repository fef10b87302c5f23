/*
 * Lets Kotlin code outside this package reach ConstraintSet's hidden parts: the private loader
 * method and mConstraints map through reflection, wrapping any reflective failure in
 * IllegalStateException, and the package-private fill methods by direct calls.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Reaches ConstraintSet's private and package-private parts for app.core2.CardBinding's copy of
 * ConstraintLayoutStates' loader (Kotlin cannot reach them from another package).
 */
public final class ConstraintSetAccess {
    private ConstraintSetAccess() {
    }

    public static ConstraintSet.Constraint fillFromAttributeList(ConstraintSet set, Context context, AttributeSet attrs, boolean override) {
        try {
            Method method = ConstraintSet.class.getDeclaredMethod("fillFromAttributeList", Context.class, AttributeSet.class, boolean.class);
            method.setAccessible(true);
            return (ConstraintSet.Constraint) method.invoke(set, context, attrs, override);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static HashMap<Integer, ConstraintSet.Constraint> constraints(ConstraintSet set) {
        try {
            Field field = ConstraintSet.class.getDeclaredField("mConstraints");
            field.setAccessible(true);
            return (HashMap<Integer, ConstraintSet.Constraint>) field.get(set);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int viewId(ConstraintSet.Constraint constraint) {
        return constraint.mViewId;
    }

    public static void fill(ConstraintSet.Layout part, Context context, AttributeSet attrs) {
        part.fillFromAttributeList(context, attrs);
    }

    public static void fill(ConstraintSet.Motion part, Context context, AttributeSet attrs) {
        part.fillFromAttributeList(context, attrs);
    }

    public static void fill(ConstraintSet.PropertySet part, Context context, AttributeSet attrs) {
        part.fillFromAttributeList(context, attrs);
    }

    public static void fill(ConstraintSet.Transform part, Context context, AttributeSet attrs) {
        part.fillFromAttributeList(context, attrs);
    }
}
