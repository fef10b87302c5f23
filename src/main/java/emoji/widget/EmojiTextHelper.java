/*
 * Adds or removes this helper's emoji input filter and emoji transformation wrapper on a TextView
 * according to an enabled flag. setEnabled stores the flag and then reapplies
 * wrapTransformationMethod and processFilters to the view's current values, keeping both in step
 * with the flag. Repeated calls are harmless. Enabling appends the filter only if this exact
 * instance is missing and never wraps a wrapper twice. Disabling strips every EmojiInputFilter and
 * unwraps one level.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import app.core2.TextHelper;

public final class EmojiTextHelper
        extends
        TextHelper {

    public final EmojiInputFilter inputFilter;

    public final TextView textView;

    /**
     * Starts true; every decision to add or strip emoji handling reads it.
     */
    public boolean enabled;

    public EmojiTextHelper(TextView textView) {

        enabled = true;

        // Created once so processFilters can recognise this exact instance by identity.
        inputFilter = new EmojiInputFilter(textView);
        this.textView = textView;
    }

    @Override
    public InputFilter[] processFilters(InputFilter[] filters) {

        if (!enabled) {
            // The SparseArray serves only as a set of positions to skip; its values are never
            // read.
            SparseArray<InputFilter> toRemove = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    toRemove.put(i, filter);
                }
            }
            // If no EmojiInputFilter is present, the original array is returned and nothing is
            // allocated. Example: for [A, E, B] with E an EmojiInputFilter, toRemove holds key 1,
            // newLength is 2 and the result is [A, B].
            if (toRemove.size() != 0) {
                // some filters exist, reallocate
                int oldLength = filters.length;
                int newLength = filters.length - toRemove.size();
                final InputFilter[] newFilters = new InputFilter[newLength];

                // index into newFilters
                int newFiltersIndex = 0;
                for (int oldFiltersIndex = 0; oldFiltersIndex < oldLength;
                     oldFiltersIndex++) {
                    if (toRemove.indexOfKey(oldFiltersIndex) < 0) {
                        // if oldFiltersIndex wasn't found in the toRemove as a key,
                        // (i.e. it's not an EmojiInputFilter), then we copy it to the new array
                        newFilters[newFiltersIndex] = filters[oldFiltersIndex];
                        newFiltersIndex++;
                    }
                }
                filters = newFilters;
            }
        } else {
            int numFilters = filters.length;
            for (int i = 0; i < numFilters; i++) {
                // Identity comparison means an EmojiInputFilter from another helper does not
                // count, so this helper's own filter is still appended.
                if (filters[i] == inputFilter) {
                    return filters;
                }
            }
            // Example: [A] becomes [A, inputFilter]; calling again then returns that array
            // unchanged.
            final InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, numFilters);
            newFilters[numFilters] = inputFilter;
            filters = newFilters;
        }
        return filters;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void maybeUpdateTransformation(boolean force) {
        // Without force, the current transformation method is left as it is.
        if (force) {
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The flag must be stored before these calls because both read it. Transformation is
        // rewrapped first, then filters are recomputed from the view's current array.
        textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        textView.setFilters(processFilters(textView.getFilters()));
    }

    @Override
    public TransformationMethod wrapTransformationMethod(
            TransformationMethod transformationMethod) {

        // A null method is not matched by either check, so it gets wrapped, giving a wrapper with
        // a null delegate.
        if (enabled) {
            // If it's one of ours, we're set
            // If it's a password transformation method, we don't want it as our delegate,
            // but we don't want to wrap it either
            return transformationMethod instanceof EmojiTransformationMethod ||
                    transformationMethod instanceof PasswordTransformationMethod ?
                   transformationMethod : new EmojiTransformationMethod(transformationMethod);
        } else {
            // Only one wrapper layer is removed; the returned delegate may be null.
            return transformationMethod instanceof EmojiTransformationMethod
                   ? ((EmojiTransformationMethod) transformationMethod).delegate
                   : transformationMethod;
        }
    }

}
