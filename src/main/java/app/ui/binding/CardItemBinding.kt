/*
 * Binds a skill card's views to a state holder and turns the card's input back into calls on that
 * holder. Clicks reach onClick, long clicks reach onLongClick, and touches on frameLayout reach
 * onViewEvent. Those in turn fire openSkillEvent, toggleTimer or dragStartEvent. Changes in the
 * observed values set bits in mDirtyFlags through onFieldChange and the onChange handlers.
 * executeBindings then reads and clears those bits and touches only the views whose masks match.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.chart.TimeUnit
import app.core2.BindingAdapters
import app.databinding.BindingUtils
import app.listeners.ViewEvents
import app.listeners.ViewEventCallback
import app.touch.TouchListener
import callback.ClickHandler
import callback.ClickListener
import callback.LongClickHandler
import callback.LongClickListener
import com.google.android.material.card.MaterialCardView
import com.jalvoto.skillapp.R
import ui.DisplayUtils

/**
 * The casts use the slots that mapBindings filled. A slot holding another view type throws
 * ClassCastException. Slot 6 is placed by sViewIds.
 */
class CardItemBinding private constructor(root: View, bindings: Array<Any?>) : CardActionsBinding(
    null, root,
    bindings[0] as MaterialCardView,
    bindings[6] as ConstraintLayout,
    bindings[2] as ImageButton,
    bindings[1] as FrameLayout,
    bindings[3] as TextView,
    bindings[5] as ImageButton,
    bindings[4] as TextView,
), ClickHandler, LongClickHandler, ViewEvents.Callback {

    /**
     * Asks mapBindings for seven slots, which matches indices 0 through 6 read by the primary
     * constructor.
     */
    constructor(root: View) : this(root, mapBindings(null, root, 7, null, sViewIds))

    /**
     * Returning true consumes the long click once a drag start has been sent. With no state, the
     * click is left unconsumed.
     */
    override fun onLongClick(): Boolean {
        val state = state
        return if (state != null) {
            state.dragStartEvent.send()
            true
        } else {
            false
        }
    }

    /**
     * sourceId is the first argument given to each ClickListener in init: 1 for the card and 4 for
     * the toggle button. Any other id is ignored.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val state = state
                if (state != null) {
                    val value = state.state.value
                    // A click with no current skillState value is dropped.
                    if (value != null) {
                        state.openSkillEvent.value = value
                    }
                }
            }

            4 -> state?.toggleTimer()
        }
    }

    /**
     * Touches on frameLayout arrive here through mTouchCallback. Any code starts a drag, just as a
     * long click does.
     */
    override fun onViewEvent(code: Int) {
        state?.dragStartEvent?.send()
    }

    /**
     * Starts with every bit set, and init's invalidateAll then replaces it with 0x80. In
     * executeBindings, 0x1, 0x2, 0x4 and 0x8 mark changes in skillState, timerRunningState,
     * unitState and editingState. 0x10 drives the stroke, 0x20 the margins, and 0x80 forces every
     * block, including listener setup.
     */
    @JvmField var mDirtyFlags: Long = -0x1L

    val mTouchCallback: ViewEventCallback
    val mRootClickListener: ClickListener
    val mToggleClickListener: ClickListener
    val mRootLongClickListener: LongClickListener

    init {

        this.cardView.tag = null
        actionMenu.tag = null
        frameLayout.tag = null
        labelText.tag = null
        toggleBtn.tag = null
        secondText.tag = null
        setRootTag(root)

        this.mTouchCallback = ViewEventCallback(this, 3)

        this.mRootClickListener = ClickListener(1, 0, this)
        this.mToggleClickListener = ClickListener(4, 0, this)

        this.mRootLongClickListener = LongClickListener(this, 2)

        // Must come after the listener fields are assigned, because the 0x80 pass in
        // executeBindings installs them on the views.
        invalidateAll()
    }

    override
    fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the bits. Nothing pending is lost, because 0x80 is part of
            // every mask executeBindings tests.
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    override
    fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override
    /**
     * Returns true only when fieldId is 0 and a dirty bit was set.
     */
    fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        // localFieldId is the id passed to the matching update…Registration call: 0 skillState, 1
        // timerRunningState, 2 unitState, 3 editingState. Changing an id on one side breaks the
        // other.
        when (localFieldId) {
            0 -> {
                return onChangeState(fieldId)
            }

            1 -> {
                return onChangeRunningState(fieldId)
            }

            2 -> {
                return onChangeUnitState(fieldId)
            }

            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Reads and clears under the lock, so a change that arrives during the pass sets a fresh
        // bit for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val expanded = this.expanded
        val selected = this.selected
        val state = this.state

        var strokeWidth = 0
        // Runs when 0x10 or 0x80 is set. For example, with expanded true the stroke is
        // skill_card_expanded_stroke_width rounded to whole pixels; otherwise it is 0.
        if (dirtyFlags and 0x90L != 0L) {
            if (dirtyFlags and 0x90L != 0L) {
                if (expanded) {
                    dirtyFlags = dirtyFlags or 0x800L
                } else {
                    dirtyFlags = dirtyFlags or 0x400L
                }
            }
            if (expanded) {
                strokeWidth = Math.round(this.cardView.resources.getDimension(R.dimen.skill_card_expanded_stroke_width))
            } else {
                strokeWidth = 0
            }
        }

        var marginEndDimension = 0f
        if (dirtyFlags and 0xa0L != 0L) {
            if (dirtyFlags and 0xa0L != 0L) {
                if (selected) {
                    dirtyFlags = dirtyFlags or 0x200L
                } else {
                    dirtyFlags = dirtyFlags or 0x100L
                }
            }
            // When not selected, the margin stays 0f.
            if (selected) {
                marginEndDimension = this.cardView.resources.getDimension(R.dimen.skill_card_selected_margin)
            }
        }

        var skillName: String? = null
        var transitionName: String? = null
        var totalText: String? = null
        var enable = false
        var toggleDrawable: Drawable? = null
        var menuVisible = false
        // 0xcf covers the four observed values plus 0x40 and 0x80. Each inner block rechecks its
        // own narrower mask, so only the affected values are recomputed.
        if (dirtyFlags and 0xcfL != 0L) {
            if (dirtyFlags and 0xc5L != 0L) {
                val skillState = state?.state
                val unitState = state?.unitState
                // Registers the current skillState and unitState under ids 0 and 2. A newly
                // supplied state object is then observed in place of the old one.
                BindingUtils.replaceReference(this, 0, skillState)
                updateRegistration(2, unitState)

                val skill = skillState?.value
                val timeUnit = unitState?.value

                if (dirtyFlags and 0xc1L != 0L) {
                    var skillId = 0
                    if (skill != null) {
                        skillName = skill.name
                        skillId = skill.id
                    }
                    // With no skill the id stays 0, so the transition name is formatted with 0.
                    transitionName = this.cardView.resources.getString(R.string.skill_card_transition_name, skillId)
                }
                // A missing skill counts as a total of 0. A missing unitState leaves totalText
                // null.
                val totalCount = skill?.totalCount ?: 0L
                totalText = timeUnit?.format(totalCount, this.root.context)
                // The toggle is enabled only when the unit is TimeUnit.Millis. Any other unit, or
                // none, disables it.
                enable = dirtyFlags and 0xc4L != 0L && timeUnit == TimeUnit.Millis
            }
            if (dirtyFlags and 0xc2L != 0L) {
                val runningState = state?.timerRunningState
                updateRegistration(1, runningState)

                // A null value unboxes to false, so the start drawable is shown.
                val running = safeUnbox(runningState?.value)
                if (dirtyFlags and 0xc2L != 0L) {
                    if (running) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
                toggleDrawable = DisplayUtils.getDrawable(
                    this.toggleBtn.context,
                    if (running) R.drawable.skill_card_timer_stop else R.drawable.skill_card_timer_start
                )
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val editingState = state?.editingMode
                BindingUtils.replaceReference(this, 3, editingState)

                menuVisible = safeUnbox(editingState?.value)
            }
        }
        if (dirtyFlags and 0x80L != 0L) {

            this.cardView.setOnClickListener(mRootClickListener)
            this.cardView.setOnLongClickListener(mRootLongClickListener)

            // A new TouchListener is created on each full rebind, with id 0 and mTouchCallback.
            this.frameLayout.setOnTouchListener(TouchListener(0, mTouchCallback))
            this.toggleBtn.setOnClickListener(mToggleClickListener)
        }
        if (dirtyFlags and 0xc1L != 0L) {

            // transitionName can only be set from API 21 onward.
            if (Build.VERSION.SDK_INT >= 21) {
                this.cardView.transitionName = transitionName
            }
            BindingAdapters.setTextValue(this.labelText, skillName)
        }
        if (dirtyFlags and 0xa0L != 0L) {

            val cardViewSkill = this.cardView
            val layout = cardViewSkill.layoutParams as ViewGroup.MarginLayoutParams
            // toInt truncates, so a margin of 8.7 becomes 8 on both the start and end sides.
            val margin = marginEndDimension.toInt()
            layout.marginStart = margin
            layout.marginEnd = margin
            cardViewSkill.layoutParams = layout
        }
        if (dirtyFlags and 0x90L != 0L) {

            this.cardView.strokeWidth = strokeWidth
        }
        if (dirtyFlags and 0xc8L != 0L) {

            val menu = actionMenu
            val root = constraintRoot

            // Animate only when the menu's visibility actually changes
            if (menuVisible != (menu.visibility == View.VISIBLE)) {
                val transition = AutoTransition()
                transition.setDuration(150L)
                // beginDelayedTransition has to run before the visibility change, so that the 150
                // ms AutoTransition animates constraintRoot's relayout.
                TransitionManager.beginDelayedTransition(root, transition)
                menu.visibility = if (!menuVisible) View.GONE else View.VISIBLE
            }
        }
        if (dirtyFlags and 0xc2L != 0L) {
            // The drawable was chosen from the running flag, so the icon follows
            // timerRunningState.
            this.toggleBtn.setImageDrawable(toggleDrawable)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            // Also runs when only unitState changed (0x4), because enable depends on the unit.
            DisplayUtils.setEnabledState(this.toggleBtn, enable)
        }
        if (dirtyFlags and 0xc5L != 0L) {
            // secondText refreshes on a skill change or a unit change, since totalText depends on
            // both.
            BindingAdapters.setTextValue(this.secondText, totalText)
        }
    }

    /**
     * Each of these three handlers sets one dirty bit for a fieldId 0 change and returns false for
     * any other id. onFieldChange chooses the handler by localFieldId.
     */
    fun onChangeRunningState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    fun onChangeState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    fun onChangeUnitState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    companion object {

        @JvmField
        val sViewIds = SparseIntArray().apply {
            // Places R.id.action_menu in slot 6, which the primary constructor casts to
            // ConstraintLayout.
            put(R.id.action_menu, 6)
        }
    }

}
