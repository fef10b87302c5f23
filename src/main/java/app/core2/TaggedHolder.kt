package app.core2

import android.net.Uri
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase_Impl
import app.data.dao.RecordsDao
import app.data.skill.SkillQueries
import app.model.Record
import app.model.Transform
import app.store.RecordWriter
import app.sync.SyncCoordinator
import app.sync.Syncer
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.util.ArrayList
import java.util.regex.Matcher
import kotlinx.coroutines.coroutineScope

// Holds up to three values whose meaning depends on [kind].
class TaggedHolder(var first: Any?, var second: Any?, var third: Any?, var kind: Int) : D1.k_2 {

    constructor() : this(null, null, null, 9)

    constructor(matcher: Matcher, input: String) : this(matcher, input, null, 7) {
        // Computed last, once first and second are already set.
        third = h4.h(this)
    }

    /**
     * Three parallel arrays of length count; setArrays writes the same index in each, so index
     * must be below count.
     */
    constructor(count: Int) : this(arrayOfNulls<Array<String?>>(count), arrayOfNulls<IntArray>(count), arrayOfNulls<IntArray>(count), 4)

    @Override
    override fun e(): Int {
        val width: Int = (third as ExtendedFloatingActionButton).I
        if (width != -1) {
            // A value of -1 defers to the sizer, 0 and -2 take the width measured by second, and
            // any other value is returned as is.
            return if (width == 0 || width == -2) (second as D1.e_2).e() else width
        }
        return (first as Sizer).getWidth()
    }

    @Override
    override fun f(): Int {
        val measuredHeight: Int = (third as ExtendedFloatingActionButton).J
        if (measuredHeight != -1) {
            // Same rule as the width: -1 uses the sizer, 0 or -2 the measured height, anything
            // else is returned unchanged.
            return if (measuredHeight == 0 || measuredHeight == -2) (second as D1.e_2).d.measuredHeight else measuredHeight
        }
        return (first as Sizer).getHeight()
    }

    @Override
    override fun h(): Int {
        return (third as ExtendedFloatingActionButton).C
    }

    @Override
    override fun i(): Int {
        return (third as ExtendedFloatingActionButton).B
    }

    @Override
    override fun j(): ViewGroup.LayoutParams {
        val extendedFab: ExtendedFloatingActionButton = third as ExtendedFloatingActionButton
        var width: Int = extendedFab.I
        // A stored 0 becomes -2 (WRAP_CONTENT) in both dimensions, while -1 (MATCH_PARENT) and
        // fixed sizes pass through unchanged.
        val height: Int =
            if (extendedFab.J == 0) -2 else extendedFab.J
        if (width == 0) {
            width = -2
        }
        return ViewGroup.LayoutParams(width, height)
    }

    fun setArrays(index: Int, strings: Array<String?>?, ints: IntArray?, otherInts: IntArray?) {
        val array1 = first as Array<Array<String?>?>
        array1[index] = strings
        val array2 = second as Array<IntArray?>
        array2[index] = ints
        val array3 = third as Array<IntArray?>
        array3[index] = otherInts
    }

    constructor(
        root: ConstraintLayout,
        firstButton: Button,
        firstPicker: NumberPicker,
        label: TextView,
        secondButton: Button,
        secondPicker: NumberPicker,
        thirdPicker: NumberPicker
    ) : this(firstPicker, secondPicker, thirdPicker, 10)

    constructor(container: y.e_2) : this(
        ArrayList<Any?>(),
        z.b_2(),
        container,
        11
    )

    constructor(recordsRepository: RecordsDao, syncer: Syncer, saver: TaggedHolder) : this(recordsRepository, syncer, saver, 3)

    constructor(recordsRepository: RecordsDao, skillRepository: SkillQueries, writer: RecordWriter) : this(recordsRepository, skillRepository, writer, 2)

    constructor(db: WorkDatabase_Impl) : this(db, null, null, 0) {
        InsertAdapter(db, 4)
        second = SharedStatement(db, 2)
        third = SharedStatement(db, 3)
    }

    constructor(fab: ExtendedFloatingActionButton, sizer: Sizer, wrapSize: D1.e_2) : this(sizer, wrapSize, fab, 1)

    suspend fun resumeRecord(skillId: Int, record: Transform) {
        // A missing record ends the call before anything is deleted.
        val rec = n4.k((first as RecordsDao).findById(skillId)) as Record? ?: return
        (second as Syncer).deleteById(skillId)
        (third as TaggedHolder).awaitDuration(record.apply(rec) as Record)
    }

    constructor(dispatcher: D.a_2) : this(dispatcher, Choreographer.getInstance(), null, 5) {
        third = Y.h(1, this)
    }

    fun currentRange(): e4.f_2 {
        val matcher: Matcher = first as Matcher
        return a.a_2.e0(matcher.start(), matcher.end())
    }

    fun measureChild(strategy: Int, measurer: B.e_2, widget: y.d_2): Boolean {
        val dimensionBehaviour: IntArray = widget.p0
        val first: Int = dimensionBehaviour[0]
        val result: z.b_2 = second as z.b_2
        result.a = first
        result.b = dimensionBehaviour[1]
        result.c = widget.q()
        result.d = widget.k()
        result.i = false
        result.j = strategy
        val horizontalMatchParent: Boolean =
            result.a == 3
        val verticalMatchParent: Boolean =
            result.b == 3
        val horizontalUseRatio: Boolean =
            horizontalMatchParent && widget.W > 0.0f
        val verticalUseRatio: Boolean =
            verticalMatchParent && widget.W > 0.0f
        val layout: IntArray = widget.t
        // A match-constraint dimension with a positive ratio W and a layout value of 4 is reported
        // to the measurer as 1 instead of 3.
        if (horizontalUseRatio && layout[0] == 4) result.a = 1
        if (verticalUseRatio && layout[1] == 4) result.b = 1
        measurer.b(widget, result)
        widget.O(result.e)
        widget.L(result.f)
        widget.E = result.h
        widget.I(result.g)
        // The result object is shared across calls, so the strategy is cleared before returning;
        // calls must not overlap.
        result.j = 0
        return result.i
    }

    // Sizes the container while its minimum size is lifted, then lays the root out again.
    fun resizeAndLayout(container: y.e_2, mode: Int, width: Int, height: Int) {
        val minWidth = container.b0
        val minHeight = container.c0
        container.b0 = 0
        container.c0 = 0
        container.O(width)
        container.L(height)
        // Negative minimums are restored as 0, not as their old value.
        if (minWidth < 0) {
            container.b0 = 0
        } else {
            container.b0 = minWidth
        }
        if (minHeight < 0) {
            container.c0 = 0
        } else {
            container.c0 = minHeight
        }
        val root = third as y.e_2
        root.t0 = mode
        root.U()
    }

    fun collectMatchConstraintWidgets(container: y.e_2) {
        val widgets = first as ArrayList<Any?>
        // Cleared on each call, so the list holds only widgets of the latest container, and it is
        // empty when none match.
        widgets.clear()
        val size = container.q0.size
        for (index in 0 until size) {
            val widget = container.q0[index] as y.d_2
            val behaviour = widget.p0
            if (behaviour[0] == 3 || behaviour[1] == 3) {
                widgets.add(widget)
            }
        }
        // Set even when no widget was collected.
        container.s0.b = true
    }

    fun nextMatch(): TaggedHolder? {
        val current: Matcher = first as Matcher
        // An empty match advances one character so the search makes progress.
        val searchFrom: Int = current.end() + if (current.end() == current.start()) 1 else 0
        val input: String = second as String
        // A start equal to the input length is still searched, since an empty match can occur at
        // the end; anything beyond it would make find throw.
        if (searchFrom > input.length) {
            return null
        }
        // A fresh matcher from the same pattern leaves this holder's match untouched.
        val matcher: Matcher = current.pattern().matcher(input)
        return if (matcher.find(searchFrom)) TaggedHolder(
            matcher,
            input
        ) else null
    }

    @Override
    override fun toString(): String {
        // Only kind 8 formats fields; with just an action set this gives "NavDeepLinkRequest{
        // action=x }".
        if (this.kind != 8) return super.toString()
        val builder = StringBuilder("NavDeepLinkRequest{")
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
    suspend fun awaitDuration(r: Record): Long {
        (second as SkillQueries).loadSkill(r.skillId) ?: return -1L
        return coroutineScope {
            SyncCoordinator(this@TaggedHolder, r).run(this) as Long
        }
    }
}
