/*
 * Holds many unrelated callback interfaces in one class: the Int `kind` picks the branch where a
 * method has more than one, and `target` is cast to whatever type the called method needs. Menu
 * callbacks forward to a presenter, popup or toolbar. List-update callbacks forward to a
 * `w0.T_2`'s `a`. Data-binding change callbacks copy view state into view-model holders. Suspend
 * helpers run Room writes, a backup import and a cancellable block. Fragment helpers edit the
 * skills adapter's list. Both fields are fixed at construction, so a caller must build the
 * instance with the target that the method it calls expects; any other target throws
 * ClassCastException at the cast.
 */
package app.dispatch

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.accessibility.AccessibilityViewCommand

import n.ActionMenuViewState as ActionMenuView
import androidx.profileinstaller.ProfileInstallReceiver
import app.serialization.AppComponentImpl
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

import app.ui.binding.ChartBinding
import app.ui.binding.BarChartBinding as ChartBindingImpl
import app.ui.binding.PieChartCardBinding as ChartCardBinding
import binding.DialogInputBinding
import binding.DialogInputBindingImpl
import app.ui.binding.FabRecyclerBinding as SkillsBinding
import app.ui.binding.LabeledTextBinding as TextInputBinding

import com.google.android.material.behavior.SwipeDismissBehavior
import com.jalvoto.skillapp.data.backup.DBBackupData
import com.jalvoto.skillapp.data.db.AppDatabase
import com.jalvoto.skillapp.data.db.AppDatabase_Impl
import com.jalvoto.skillapp.ui.skills.SkillsFragment

import groups.GroupWriteCallable

import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import app.model.BackupData as BackupFile
import app.model.SkillGroup as GroupItem
import app.model.SkillGroup as NewGroup
import app.model.Skill as SkillItem

import n.G0_2
import n.g1_2

import outcome.Failure
import outcome.Success

import app.data.query.GroupDao as GroupStoreDao

import restore.SuspendBlock

import app.paging.Q0_2
import app.paging.Q_2
import app.paging.T0_2
import app.paging.V0_2
import app.paging.X0
import app.paging.Y0_2
import app.paging.a1_2
import app.paging.j0_2

/** Shared callback implementation: [kind] selects the behaviour and [target] holds the object it acts on. */
open class CallbackDispatcher : ComponentSupplier, AccessibilityViewCommand, G0_2, m.x_2, m.k_2, R.InverseBindingListener, X0, w0.N_2, Y.OnPageChangeListener {

    /**
     * Only `onChange` and `h` branch on this value; every other method ignores it and relies on
     * the runtime type of `target`.
     */
    @JvmField
    val kind: Int

    /**
     * Each override casts this to its own expected type, so one instance serves only the methods
     * matching what it was built with.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 gets a SparseArray and kind 15 an s2.HintHandler wrapping this. Every other kind gets an
        // AtomicLong starting at -2.
        target = when (kind) {
            2 -> SparseArray<Any?>()
            15 -> s2.HintHandler(this)
            else -> AtomicLong(-2L)
        }
    }

    constructor(db: AppDatabase) {
        kind = 4
        target = db
    }

    /**
     * The `T0_2` receives this dispatcher as well as the flag, so it holds a reference back to its
     * owner.
     */
    constructor(cancelPreviousInEqualPriority: Boolean) {
        kind = 18
        target = T0_2(this, cancelPreviousInEqualPriority)
    }

    /**
     * Only `snapshot` is kept as the target; `p` later reads its `e` field to find the hint
     * handler.
     */
    constructor(owner: Q_2, snapshot: j0_2, retryEventBus: V0.ConflatedEventBus) {
        kind = 16
        target = snapshot
    }

    /** Kind 3 supplies the application's component to Hilt's ApplicationComponentManager. */
    override fun get(): Any = AppComponentImpl(ApplicationContextModule(target as Context))

    /**
     * Returns false without moving anything if the behaviour refuses the view; otherwise the view
     * is pushed a full width sideways and hidden.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = target as d2.SwipeDismissState
        if (!behavior.canSwipeDismissView(view)) return false
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val dir = behavior.e
        // Start-to-end in RTL and end-to-start in LTR both move left, so a 300-px view gets -300;
        // every other combination moves it right by +300.
        val distance = when {
            dir == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl -> -view.width
            dir == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl -> -view.width
            else -> view.width
        }
        view.offsetLeftAndRight(distance)
        view.alpha = 0.0f
        // The behaviour's `b` listener, if set, is told of the dismissal only after the view is
        // moved and made transparent.
        behavior.b?.a(view)
        return true
    }

    /**
     * For an `m.E_2` menu, `c(false)` is first called on `z.k()`; the close is then forwarded to
     * the presenter's callback `g`, if any.
     */
    override fun b(menu: m.m_2, allMenusAreClosing: Boolean) {
        if (menu is m.E_2) {
            menu.z.k().c(false)
        }
        val callback = (target as n.k_2).g
        callback?.b(menu, allMenusAreClosing)
    }

    /**
     * Returns false for the presenter's own `e` menu; otherwise records the submenu's `A.a` in the
     * presenter before delegating, and yields false when no callback is set.
     */
    override fun c(subMenu: m.m_2): Boolean {
        val presenter = target as n.k_2
        if (subMenu === presenter.e) {
            return false
        }
        presenter.A = (subMenu as m.E_2).A.a
        val callback = presenter.g
        return callback?.c(subMenu) ?: false
    }

    /**
     * Inverse-binding hook. Kinds 26 and 27 push the chart's first highlight into `chartFlow` or
     * `pieFlow`, kind 28 writes the text view's text back through `setText`, and every other kind
     * is treated as the dialog input binding.
     */
    override fun onChange() {
        when (kind) {
            26 -> {
                val binding: ChartBinding = target as ChartBindingImpl
                val chart = binding.chart
                val highlighted = chart.highlighted
                // `getOrNull(0)` turns a null or empty highlight array into null, which clears the
                // selection rather than throwing.
                val highlight = highlighted?.getOrNull(0)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val selection = viewModel.chartFlow
                    selection?.value = highlight
                }
            }
            27 -> {
                val binding = target as ChartCardBinding
                val chart = binding.chart
                val highlighted = chart.highlighted
                val highlight = highlighted?.getOrNull(0)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val selection = viewModel.pieFlow
                    selection?.value = highlight
                }
            }
            28 -> {
                val binding = target as TextInputBinding
                binding.setText(binding.textView.text.toString())
            }
            else -> {
                // Nothing is written when the binding has no view model or the view model's `text`
                // holder is null.
                val binding: DialogInputBinding = target as DialogInputBindingImpl
                val text = binding.input.text.toString()
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val liveText = viewModel.text
                    liveText?.value = text
                }
            }
        }
    }

    /**
     * Returns false at once if the action menu view has no `C` listener.
     */
    override fun e(menu: m.m_2, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).C ?: return false
        val toolbar = (listener as g1_2).c
        // Registered handlers get the item first, then the toolbar's own click listener.
        var handledByProvider = false
        val iterator = toolbar.I.b.iterator()
        while (iterator.hasNext()) {
            if ((iterator.next() as MenuProvider).onMenuItemSelected(item)) {
                handledByProvider = true
                break
            }
        }
        if (handledByProvider) return true
        val itemClickListener = toolbar.K
        // The fallback passes feature id 0; with no `K` listener the item is reported as
        // unhandled.
        return if (itemClickListener != null) (itemClickListener as H_2).c.b.c.onMenuItemSelected(0, item) else false
    }

    /**
     * `f`, `i`, `l` and the default branch of `h` forward their arguments unchanged to the `f`,
     * `c`, `d` and `e` methods of the target's `a`.
     */
    override fun f(position: Int, count: Int) {
        (target as w0.T_2).a.f(position, count)
    }

    /**
     * Cancels every pending action on the popup's handler, then finds the menu among `j`. A menu
     * not in the list posts nothing. For a menu at index 1 of 3, `nextInfo` is `infos[2]`; at
     * index 2 it is null.
     */
    override fun g(menu: m.m_2, item: m.o_2?) {
        val popup = target as m.g_2
        popup.h.removeCallbacksAndMessages(null)
        val infos = popup.j
        val size = infos.size
        var index = -1
        for (i in 0 until size) {
            if (menu === (infos[i] as m.f_2).b) {
                index = i
                break
            }
        }
        if (index == -1) return
        index++
        val nextInfo: m.f_2? = if (index < infos.size) infos[index] as m.f_2 else null
        val action = m.e_2(this, nextInfo, item, menu)
        // The menu is the token, so the pending action can be cancelled per menu.
        popup.h.postAtTime(action, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun h(position: Int, count: Int) {
        when (kind) {
            // Kind 17 re-dispatches to another dispatcher's `h`, whose own `kind` then picks its
            // branch; a zero or negative count is dropped.
            17 -> {
                val callback = (target as s0.c_2).a_3
                if (count > 0) {
                    ((callback.target as s0.d_2).c as CallbackDispatcher).h(position, count)
                }
            }
            else -> (target as w0.T_2).a.e(position, count)
        }
    }

    override fun i(fromPosition: Int, toPosition: Int) {
        (target as w0.T_2).a.c(fromPosition, toPosition)
    }

    /**
     * The three page-change callbacks do nothing for every kind.
     */
    override fun onPageScrollStateChanged(state: Int) { }

    override fun onPageSelected(position: Int) { }

    override fun l(position: Int, count: Int, payload: Any?) {
        (target as w0.T_2).a.d(position, count, payload)
    }

    /**
     * Removes only callbacks posted with this menu as token, so the delayed action from `g` for
     * this menu is dropped.
     */
    override fun m(menu: m.m_2, item: m.o_2) {
        (target as m.g_2).h.removeCallbacksAndMessages(menu)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) { }

    /**
     * Forwarded to the action menu view's `x` callback; nothing happens when it is null.
     */
    override fun o(menu: m.m_2) {
        val callback = (target as ActionMenuView).x
        callback?.o(menu)
    }

    /**
     * A hint that is not a `Y0_2` is passed as null, while the full hint still goes inside the
     * `h4.u_2` update. The snapshot's `e` must target an `s2.HintHandler`, as a kind-15 dispatcher
     * does.
     */
    override fun p(hint: a1_2) {
        val hintHandler = (target as j0_2).e
        val accessHint = hint as? Y0_2
        val update = h4.u_2(2, hint)
        (hintHandler.target as s2.HintHandler).forceSetHint(accessHint, update)
    }

    /**
     * Expects a `GroupDao` target. The write runs through `CoroutinesRoom.execute` on the DAO's
     * database, its result is discarded, and any failure propagates to the caller.
     */
    suspend fun insertGroup(group: NewGroup) {
        val id = group.id
        val dao = target as GroupStoreDao
        val callable = GroupWriteCallable(dao, group.name, id, group.order)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            i4.CoroutinesRoom.execute(dao.database as AppDatabase_Impl, callable, continuation)
        }
    }

    /**
     * Expects an `AppDatabase` target, as the kind-4 constructor sets. Malformed JSON throws
     * before any database work; otherwise the restore block runs inside one Room transaction.
     */
    suspend fun importBackup(data: BackupFile) {
        val backupData = Json.decodeFromString<DBBackupData>(data.contents)
        val databaseBackupModel = SuspendBlock(1, null, this, backupData)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            i4.CoroutinesRoom.withTransaction(target as AppDatabase, databaseBackupModel, continuation)
        }
    }

    /**
     * Same routing as kind 17 in `h`, but forwarded to `l` with a null payload; a count of zero or
     * less is skipped.
     */
    fun notifyItemChanged(position: Int, count: Int) {
        val callback = (target as s0.c_2).a_3
        if (count > 0) {
            ((callback.target as s0.d_2).c as CallbackDispatcher).l(position, count, null)
        }
    }

    /**
     * Codes 9 and any unlisted code give an empty name. Codes 6, 7 and 8 are logged as errors with
     * `data` as the cause, so `data` must then be a Throwable or null. The code is always stored
     * on the receiver.
     */
    fun reportInstallResult(code: Int, data: Serializable?) {
        val name = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", name)
        } else {
            Log.e("ProfileInstaller", name, data as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    /**
     * Anything thrown while parsing or in the transaction is printed and returned as `Failure(e)`
     * rather than rethrown; a normal finish returns `Success`.
     */
    suspend fun importBackupSafely(data: BackupFile): Any {
        return try {
            importBackup(data)
            Success
        } catch (e: Throwable) {
            e.printStackTrace()
            Failure(e)
        }
    }

    /**
     * The `V0_2` block gets this dispatcher and `op`, so a normal finish and a `Q0_2` tagged with
     * this dispatcher both return quietly.
     */
    suspend fun runWithRetry(op: SuspendBlock) {
        try {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                k4.CoroutineBuilders.coroutineScope(V0_2(this, op, null), continuation)
            }
        } catch (signal: Q0_2) {
            // Only a cancellation raised for this runner is swallowed.
            if (signal.c !== this) throw signal
        }
    }

    /**
     * The skill row's stable id is its own id, for example 42 for id 42. It returns silently if
     * the row is missing or is not a skill.
     */
    fun updateSkillItem(skill: SkillItem, newGroupId: Int): Unit = with(target as SkillsFragment) {
        val adapter = listAdapter
        val stableId = skill.id.toLong()
        val rv = (binding as SkillsBinding?)?.recyclerView
        val pos = adapter.findPositionByStableId(stableId)
        if (pos == -1) return@with
        val current = adapter.getCurrentList().toMutableList()
        val existing = current[pos] as? SkillItem ?: return@with
        val item = SkillItem.copy(existing, newGroupId, 0x100)
        current[pos] = item
        // After the new list is submitted, a holder visible at `pos` is rebound directly.
        adapter.submitList(current)
        val holder = rv?.findViewHolderForAdapterPosition(pos)
        if (holder != null) { adapter.onBindViewHolder(holder, pos) }
        return@with
    }

    /**
     * A group id of -1 means the skill has no group row, so there is nothing to update.
     */
    fun removeSkillItem(skill: SkillItem): Unit = with(target as SkillsFragment) {
        val parentId = skill.groupId
        if (parentId == -1) return@with
        val adapter = listAdapter
        // Group rows are looked up by the group id plus 1000000.
        val group = adapter.getCurrentList()
            .getOrNull(adapter.findPositionByStableId(parentId + 1000000L)) as? GroupItem
            ?: return@with
        // If this is the group's last skill, the group row is removed, along with the row whose
        // stable id is the negated offset id, if present; for group 7 that is -1000007.
        if (group.skills.size <= 1) {
            val currentList = adapter.getCurrentList()
            val removeIdx = currentList.indexOf(group)
            val collapseIdx = adapter.findPositionByStableId(-(group.id + 1000000L))
            val next = adapter.getCurrentList().toMutableList()
            if (collapseIdx != -1) {
                next.removeAt(collapseIdx)
            }
            next.removeAt(removeIdx)
            adapter.submitList(next)
            if (collapseIdx != -1) {
                adapter.notifyItemRangeRemoved(collapseIdx, 1)
            }
            adapter.notifyItemRangeRemoved(removeIdx, 1)
        } else {
            // Otherwise the group row at stable id `group.id` + 1000000 is replaced by a copy
            // whose skill list omits every skill with this id. For example, skills 3 and 5 minus 5
            // leaves 3.
            val stableId = group.id + 1000000L
            val rv = (binding as SkillsBinding?)?.recyclerView
            val pos = adapter.findPositionByStableId(stableId)
            if (pos == -1) return@with
            val currentList = adapter.getCurrentList().toMutableList()
            val existing = currentList[pos] as? GroupItem ?: return@with
            val next = existing.skills.filter { (it as SkillItem).id != skill.id }
            currentList[pos] = GroupItem.copy(existing, 0, ArrayList(next), 1)
            adapter.submitList(currentList)
            val holder = rv?.findViewHolderForAdapterPosition(pos)
            if (holder != null) { adapter.onBindViewHolder(holder, pos) }
        }
    }
}
