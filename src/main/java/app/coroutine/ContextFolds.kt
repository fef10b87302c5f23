package app.coroutine

import kotlin.coroutines.CoroutineContext

/** Operations that CombinedContext folds over its elements. */
internal object ContextFolds {
    /** Joins the elements' strings, oldest first, with ", " between them. */
    val DESCRIBE: (String, CoroutineContext.Element) -> String = { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
}
