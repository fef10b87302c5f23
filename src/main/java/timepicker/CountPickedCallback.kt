/*
 * invoke casts the picked value to Long and passes it, with the stored record, to editor.setCount;
 * a null or non-Long value makes the cast throw.
 */
package timepicker

import app.model.Record
import editing.RecordEditor

/**
 * The count picker's callback: kind 1 gives the picked count (a Long) to the editor for the record.
 */
class CountPickedCallback(
    private val editor: RecordEditor,
    private val kind: Int,
    private val record: Record,
) : (Any?) -> Unit {

    override fun invoke(count: Any?) {
        editor.setCount(record, count as Long)
    }
}
