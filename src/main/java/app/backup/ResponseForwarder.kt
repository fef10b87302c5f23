/*
 * Defers a suspend action and applies it to the stored Success when forward runs.
 */
package app.backup

class ResponseForwarder(
    private val action: suspend (Success) -> Any?,
    private val state: Success,
) {
    suspend fun forward(): Any? {
        return action(state)
    }
}
