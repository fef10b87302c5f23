package work.impl

import android.net.Uri

/**
 * Representation for need to be triggered for a given content URI change.
 */
class ContentUriTrigger(
    val uri: Uri,
    val triggersDescendants: Boolean
) {
    /**
     * Two triggers are equal only when both the URI and the descendant flag match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger

        if (uri != other.uri) return false
        if (triggersDescendants != other.triggersDescendants) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        return 31 * uri.hashCode() + triggersDescendants.hashCode()
    }
}
