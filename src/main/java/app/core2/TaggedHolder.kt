/*
 * Packs many unrelated roles into the three untyped slots, with kind recording which constructor
 * filled them. Each method casts the slots to the types its own role needs, so a call on a holder
 * built for another role fails with ClassCastException. The roles include sizing an extended
 * floating action button, walking regex matches, filling parallel arrays, measuring and laying out
 * constraint widgets, and replacing or inserting records in suspend calls. In the record path,
 * replaceRecord reads a record, deletes it and hands the transformed copy to the holder in third,
 * whose insertRecord checks the skill before running SyncCoordinator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core2

import android.net.Uri
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.AnimationHandler
import androidx.work.impl.WorkDatabase_Impl
import app.data.dao.RecordsDao
import app.data.skill.SkillQueries
import app.model.Record
import app.model.Transform
import app.store.RecordWriter
import app.sync.SyncCoordinator
import app.sync.RecordDeleter
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton.Size as Sizer
import java.util.ArrayList
import java.util.regex.Matcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

// Holds up to three values whose meaning depends on [kind].
class TaggedHolder(@JvmField var first: Any?, @JvmField var second: Any?, @JvmField var third: Any?, @JvmField var kind: Int) : D1.Size {

    /**
     * Leaves all three slots null, with kind 9.
     */
    constructor() : this(null, null, null, 9)

    /**
     * Keeps the matcher and its input; third takes a snapshot through toMatchResult, which does
     * not change when the matcher is later reset or advanced.
     */
    constructor(matcher: Matcher, input: String) : this(matcher, input, null, 7) {
        third = (first as Matcher).toMatchResult()
    }

    /**
     * Builds three parallel arrays of length count, every entry null, which setArrays fills one
     * index at a time.
     */
    constructor(count: Int) : this(arrayOfNulls<Array<String?>>(count), arrayOfNulls<IntArray>(count), arrayOfNulls<IntArray>(count), 4)

    @Override
    override fun getWidth(): Int {
        // An originalWidth of -1 (MATCH_PARENT) defers to the first sizer, 0 or -2 (WRAP_CONTENT)
        // to the second, and any other value is returned as is; for example 120 returns 120 and -2
        // returns the second sizer's width.
        val width: Int = (third as ExtendedFloatingActionButton).originalWidth
        if (width != -1) {
            return if (width == 0 || width == -2) (second as Sizer).getWidth() else width
        }
        return (first as Sizer).getWidth()
    }

    @Override
    override fun getHeight(): Int {
        // Applies the getWidth rule to the height.
        val measuredHeight: Int = (third as ExtendedFloatingActionButton).originalHeight
        if (measuredHeight != -1) {
            return if (measuredHeight == 0 || measuredHeight == -2) (second as Sizer).getHeight() else measuredHeight
        }
        return (first as Sizer).getHeight()
    }

    @Override
    override fun getPaddingStart(): Int {
        return (third as ExtendedFloatingActionButton).extendedPaddingStart
    }

    @Override
    override fun getPaddingEnd(): Int {
        return (third as ExtendedFloatingActionButton).extendedPaddingEnd
    }

    @Override
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        // A zero original dimension is reported as -2 (WRAP_CONTENT), while other values, -1
        // included, pass through unchanged.
        val extendedFab: ExtendedFloatingActionButton = third as ExtendedFloatingActionButton
        var width: Int = extendedFab.originalWidth
        val height: Int =
            if (extendedFab.originalHeight == 0) -2 else extendedFab.originalHeight
        if (width == 0) {
            width = -2
        }
        return ViewGroup.LayoutParams(width, height)
    }

    /**
     * Writes the same index in all three arrays, so it needs a holder made by the count
     * constructor and an index below that count, or the array store throws.
     */
    fun setArrays(index: Int, layouts: Array<String?>?, indexes: IntArray?, layoutIds: IntArray?) {
        val allLayouts = first as Array<Array<String?>?>
        allLayouts[index] = layouts
        val allIndexes = second as Array<IntArray?>
        allIndexes[index] = indexes
        val allLayoutIds = third as Array<IntArray?>
        allLayoutIds[index] = layoutIds
    }

    /**
     * Only the three pickers are kept, in slot order; the root, the buttons and the label are not
     * stored.
     */
    constructor(
        root: ConstraintLayout,
        firstButton: Button,
        firstPicker: NumberPicker,
        label: TextView,
        secondButton: Button,
        secondPicker: NumberPicker,
        thirdPicker: NumberPicker
    ) : this(firstPicker, secondPicker, thirdPicker, 10)

    /**
     * The list serves collectMatchConstraintWidgets, the Measure is reused by every measureChild
     * call, and the container is the root that resizeAndLayout lays out.
     */
    constructor(container: ConstraintWidgetContainer) : this(
        ArrayList<Any?>(),
        BasicMeasure.Measure(),
        container,
        11
    )

    /**
     * Third holds the holder whose insertRecord receives the transformed record in replaceRecord.
     */
    constructor(recordsRepository: RecordsDao, recordDeleter: RecordDeleter, saver: TaggedHolder) : this(recordsRepository, recordDeleter, saver, 3)

    /**
     * Second is the skill source that insertRecord queries before writing.
     */
    constructor(recordsRepository: RecordsDao, skillRepository: SkillQueries, writer: RecordWriter) : this(recordsRepository, skillRepository, writer, 2)

    constructor(db: WorkDatabase_Impl) : this(db, null, null, 0) {
        EntityInsertAdapter(db, 4)
        second = DaoStatement(db, 2)
        third = DaoStatement(db, 3)
    }

    /**
     * The slot order matches getWidth and getHeight: default sizer, wrap sizer, then the button.
     */
    constructor(fab: ExtendedFloatingActionButton, sizer: Sizer, wrapSize: Sizer) : this(sizer, wrapSize, fab, 1)

    suspend fun replaceRecord(recordId: Int, transform: Transform) {
        // A missing record ends the call before any deletion; otherwise the record is deleted
        // before its transformed copy is inserted.
        val rec = (first as RecordsDao).findById(recordId).first() as Record? ?: return
        (second as RecordDeleter).deleteById(recordId)
        (third as TaggedHolder).insertRecord(transform.apply(rec) as Record)
    }

    constructor(dispatcher: AnimationHandler.AnimationCallbackDispatcher) : this(dispatcher, Choreographer.getInstance(), null, 5) {
        // Each frame is forwarded to the dispatcher; Choreographer.getInstance needs a thread with
        // a Looper.
        third = Choreographer.FrameCallback { dispatcher.dispatchAnimationFrame() }
    }

    fun currentRange(): IntRange {
        val matcher: Matcher = first as Matcher
        // Half-open: a match from 3 to 7 gives 3..6, and an empty match gives an empty range.
        return matcher.start() until matcher.end()
    }

    /**
     * Fills the shared Measure from the widget's behaviours and current size, lets the measurer
     * size it, copies size and baseline back, and returns the measurer's request for another
     * solver pass.
     */
    fun measureChild(strategy: Int, measurer: BasicMeasure.Measurer, widget: ConstraintWidget): Boolean {
        val dimensionBehaviour = widget.mListDimensionBehaviors
        val first = dimensionBehaviour[0]
        val result = second as BasicMeasure.Measure
        result.horizontalBehavior = first
        result.verticalBehavior = dimensionBehaviour[1]
        result.horizontalDimension = widget.width
        result.verticalDimension = widget.height
        result.measuredNeedsSolverPass = false
        result.measureStrategy = strategy
        val horizontalMatchParent: Boolean =
            result.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatchParent: Boolean =
            result.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalUseRatio: Boolean =
            horizontalMatchParent && widget.mDimensionRatio > 0.0f
        val verticalUseRatio: Boolean =
            verticalMatchParent && widget.mDimensionRatio > 0.0f
        val layout: IntArray = widget.mResolvedMatchConstraintDefault
        // A match-constraint dimension with a positive ratio W and a layout value of 4 is reported
        // to the measurer as FIXED instead of MATCH_CONSTRAINT.
        if (horizontalUseRatio && layout[0] == 4) result.horizontalBehavior = DimensionBehaviour.FIXED
        if (verticalUseRatio && layout[1] == 4) result.verticalBehavior = DimensionBehaviour.FIXED
        measurer.measure(widget, result)
        widget.width = result.measuredWidth
        widget.height = result.measuredHeight
        widget.setHasBaseline(result.measuredHasBaseline)
        widget.setBaselineDistance(result.measuredBaseline)
        // Clears the strategy so a later use of the shared Measure does not inherit it.
        result.measureStrategy = 0
        return result.measuredNeedsSolverPass
    }

    // Sizes the container while its minimum size is lifted, then lays the root out again.
    fun resizeAndLayout(container: ConstraintWidgetContainer, mode: Int, width: Int, height: Int) {
        // The minimums are saved and zeroed so the new width and height are not raised to the old
        // minimum while they are set.
        val minWidth = container.mMinWidth
        val minHeight = container.mMinHeight
        container.mMinWidth = 0
        container.mMinHeight = 0
        container.width = width
        container.height = height
        // A negative saved minimum is restored as 0.
        if (minWidth < 0) {
            container.mMinWidth = 0
        } else {
            container.mMinWidth = minWidth
        }
        if (minHeight < 0) {
            container.mMinHeight = 0
        } else {
            container.mMinHeight = minHeight
        }
        val root = third as ConstraintWidgetContainer
        // The pass value is set on the root before layout runs.
        root.pass = mode
        root.layout()
    }

    fun collectMatchConstraintWidgets(container: ConstraintWidgetContainer) {
        val widgets = first as ArrayList<Any?>
        // Rebuilt on each call, holding the children with a MATCH_CONSTRAINT behaviour on either
        // axis.
        widgets.clear()
        val size = container.mChildren.size
        for (index in 0 until size) {
            val widget = container.mChildren[index]
            val behaviour = widget.mListDimensionBehaviors
            if (behaviour[0] == DimensionBehaviour.MATCH_CONSTRAINT || behaviour[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                widgets.add(widget)
            }
        }
        // Flags the dependency graph to be built again.
        container.mDependencyGraph.mNeedBuildGraph = true
    }

    fun nextMatch(): TaggedHolder? {
        val current: Matcher = first as Matcher
        // An empty match advances one character so the search makes progress.
        val searchFrom: Int = current.end() + if (current.end() == current.start()) 1 else 0
        val input: String = second as String
        // A start equal to the length is still searched, so an empty match at the end can be
        // found.
        if (searchFrom > input.length) {
            return null
        }
        // find(int) resets the new matcher and searches from that index; a hit becomes a fresh
        // holder with its own snapshot.
        val matcher: Matcher = current.pattern().matcher(input)
        return if (matcher.find(searchFrom)) TaggedHolder(
            matcher,
            input
        ) else null
    }

    @Override
    override fun toString(): String {
        // Only kind 8 builds this text; every other kind uses the default Object text.
        if (this.kind != 8) return super.toString()
        val builder = StringBuilder("NavDeepLinkRequest{")
        // Null fields are left out, so a holder with only a uri prints "NavDeepLinkRequest{
        // uri=... }".
        val uri = first as Uri?
        if (uri != null) {
            builder.append(" uri=")
            builder.append(uri.toString())
        }
        val action = second as String?
        if (action != null) {
            builder.append(" action=")
            builder.append(action)
        }
        val mimetype = third as String?
        if (mimetype != null) {
            builder.append(" mimetype=")
            builder.append(mimetype)
        }
        builder.append(" }")
        val toString = builder.toString()
        return toString
    }

    // Returns -1 when the record's skill cannot be found.
    suspend fun insertRecord(r: Record): Long {
        (second as SkillQueries).getSkill(r.skillId) ?: return -1L
        // coroutineScope returns only after the coroutines started in it finish, and its result is
        // cast to Long.
        return coroutineScope {
            SyncCoordinator(this@TaggedHolder, r).run(this) as Long
        }
    }
}
