/*
 * Drives a section row of three texts inside a clickable FrameLayout: the hint goes to secondText,
 * the label to thirdText, and firstText is always cleared to null. Setters store the value, OR in
 * a dirty bit (0x1 hint, 0x4 label, 0x8 listener) and request a rebind. executeBindings then takes
 * and clears the bits under the lock and runs only the blocks whose masks match. Whether a hint is
 * present also decides the label's bottom margin and where its top is pinned in the enclosing
 * ConstraintLayout. The init block ends with invalidateAll, whose 0x10 bit makes the first pass
 * run every block.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.adapters.TextViewBindingAdapter
import com.jalvoto.skillapp.R
import callback.ClickListener
import callback.ClickHandler
import ui.DisplayUtils

/**
 * The bindings array has 6 slots. Index 0 is taken as the container in init, and three TextViews
 * from it are passed to the superclass.
 */
class BackupSectionBinding private constructor(root: View, bindings: Array<Any?>) : TextPairBinding(
    null, root,
    bindings[3] as TextView,
    bindings[2] as TextView,
    bindings[1] as TextView,
), ClickHandler {

    /**
     * sViewIds sends first_text to slot 4 and second_text to slot 5 of the 6-slot array.
     */
    constructor(root: View) : this(root, mapBindings(null, root, 6, null, sViewIds))

    /**
     * The sourceId is ignored. The click is forwarded to the listener's own callback with its own
     * sourceId, and nothing happens when no listener is set.
     */
    override fun onClick(sourceId: Int) {
        val listener = this.listener
        if (listener != null) {
            listener.onEvent()
        }
    }

    /**
     * Every bit set at first, so the first pass runs every block.
     */
    var mDirtyFlags: Long = -0x1L

    /**
     * The clickable area. It gets mClickListener on every pass that carries bit 0x10.
     */
    val mContainer: FrameLayout

    val mClickListener: ClickListener

    init {

        firstText.tag = null
        this.mContainer = bindings[0] as FrameLayout

        mContainer.tag = null
        secondText.tag = null
        thirdText.tag = null
        setRootTag(root)

        // This binding is handed in as the ClickHandler, so a tap on mContainer arrives at
        // onClick.
        this.mClickListener = ClickListener(1, 0, this)

        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x10 is included in each mask below, so it alone triggers a full rebind.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {

        // Nothing observable is registered, so there are no field changes to track.
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Setters only OR bits in. For example, setHintText then setLabelText before a frame
            // leaves 0x5, and a single pass handles both.
            mDirtyFlags = 0
        }

        // Read once, so every block in this pass sees the same values. A setter that runs
        // meanwhile sets its bit again and causes another pass.
        val hintText = this.hintText
        val labelText = this.labelText

        var hasHint = false
        var side = 0
        var anchorId = 0
        // Stays 0 with no hint, so the bottom margin is cleared rather than kept.
        var labelMargin = 0f
        // Worked case: hint "x" gives side BOTTOM, anchor secondText's id and the dimension
        // margin. A null hint gives side TOP, anchor 0 and margin 0.
        if (dirtyFlags and 0x11L != 0L) {

            val noHint = hintText == null
            hasHint = hintText != null

            if (dirtyFlags and 0x11L != 0L) {
                if (noHint) {
                    dirtyFlags = dirtyFlags or 0x540L
                } else {
                    dirtyFlags = dirtyFlags or 0x2a0L
                }
            }
            // anchorId stays 0 with no hint. ConstraintSet.PARENT_ID is 0, so the anchor is then
            // the parent.
            side = if (noHint) ConstraintSet.TOP else ConstraintSet.BOTTOM
            if (!noHint) {
                anchorId = secondText.id
            }
            if (!noHint) {
                labelMargin = this.thirdText.resources.getDimension(R.dimen.section_label_margin)
            }
        }

        // Mask 0x12 is met by 0x10 from invalidateAll, which is the only one of its bits set in
        // this class.
        if (dirtyFlags and 0x12L != 0L) {
            TextViewBindingAdapter.setText(this.firstText, null)
        }

        if (dirtyFlags and 0x10L != 0L) {
            this.mContainer.setOnClickListener(mClickListener)
        }

        if (dirtyFlags and 0x11L != 0L) {
            TextViewBindingAdapter.setText(this.secondText, hintText)
            // secondText is enabled only while a hint is set.
            DisplayUtils.setEnabledState(this.secondText, hasHint)

            val label = this.thirdText
            // The params are changed in place and then assigned back, which makes the view pick up
            // the new margin.
            val lp = label.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = labelMargin.toInt()
            label.layoutParams = lp

            // Pin the label's top below the hint, or to the parent's top when there is no hint
            val constraintParent = label.parent as? ConstraintLayout
            // The margin is applied either way. The constraint change needs a ConstraintLayout
            // parent.
            if (constraintParent != null) {
                val set = ConstraintSet()
                // Cloning copies the current constraints of every child, so applyTo changes only
                // this one connection.
                set.clone(constraintParent)
                set.connect(label.id, ConstraintSet.TOP, anchorId, side)
                set.applyTo(constraintParent)
            }
        }
        if (dirtyFlags and 0x14L != 0L) {
            TextViewBindingAdapter.setText(this.thirdText, labelText)
        }
    }

    override
    /**
     * Bit 0x8 is in no mask in executeBindings, so a new listener causes a pass that changes no
     * view. onClick reads the field itself at tap time.
     */
    fun setListener(listener: app.listeners.ViewEventCallback?) {
        // Store first, then flag and rebind, so executeBindings reads the new value.
        this.listener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

    override
    fun setHintText(hintText: String?) {
        this.hintText = hintText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    override
    fun setLabelText(labelText: String?) {
        this.labelText = labelText
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(22)
        requestRebind()
    }

    companion object {

        @JvmField
        val sViewIds = SparseIntArray().apply {
            put(R.id.first_text, 4)
            put(R.id.second_text, 5)
        }
    }

}
