/*
 * Filter predicate taking a list item and a query and returning a Boolean: a null or blank query
 * accepts every item, named items match on their title, and all other items are rejected.
 */
package app.filter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.list.ExtraItem;
import app.list.NamedItem;
import app.list.item.StableIdItem;

import app.text.TextHelper;

public final class SearchMatchPredicate extends Lambda implements Function2 {
    /**
     * Shared instance; the 2 is the arity passed to Lambda.
     */
    public static final SearchMatchPredicate INSTANCE = new SearchMatchPredicate(2);

    public SearchMatchPredicate(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StableIdItem stableIdItem = (StableIdItem) obj;
        CharSequence charSequence = (CharSequence) obj2;
        Intrinsics.checkNotNullParameter(stableIdItem, "item");
        if (charSequence == null || TextHelper.isBlank(charSequence)) {
            return Boolean.TRUE;
        }
        if (stableIdItem instanceof NamedItem) {
            // containsText is called on the item's info title with true as its third argument.
            return Boolean.valueOf(TextHelper.containsText(((NamedItem) stableIdItem).info.title, charSequence, true));
        }
        if (stableIdItem instanceof ExtraItem) {
            // extra items cannot be matched
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }
}
