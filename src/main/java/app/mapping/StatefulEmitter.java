/*
 * Lets many unrelated consumers share one n4.h implementation. kind chooses which branch of b
 * handles each value and what type target is cast to. Four branches pass the value to a suspending
 * call and return Unit.INSTANCE unless that call suspends. One branch stores the value and throws,
 * and the default branch throttles list updates to a fragment.
 */
package app.mapping;

import kotlin.Unit;

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;
import com.jalvoto.skillapp.ui.skills.SkillsFragment;

import java.util.ArrayList;
import java.util.List;

import m4.v_2;

import app.databinding.BoundViewHolder;
import app.paging.J_2;
import app.paging.t0_2;

import skills.SkillsAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class StatefulEmitter implements n4.h {
    public final int kind;
    public final Object target;

    /**
     * kind must match the target's type for the branch b takes, or the cast there throws
     * ClassCastException. Values outside 0 to 6 all reach the default branch.
     */
    public StatefulEmitter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 4, so b hands each value to the channel's g call.
     */
    public StatefulEmitter(v_2 channel) {
        this.kind = 4;
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.target = channel;
    }

    @Override
    public final Object b(Object value, P3.d_2 continuation) {
        switch (this.kind) {
            case 0: {
                TimersState snapshot = (TimersState) value;
                TimerManager owner = (TimerManager) this.target;
                // Only the snapshot's timers list is passed on, not the TimersState itself.
                Object result = owner.timersFlow.b(snapshot.timers, continuation);
                // A suspension marker is passed back unchanged so the caller suspends. Any other
                // result completes with Unit.INSTANCE.
                return result != Q3.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                w2.d_2 holder = (w2.d_2) this.target;
                Y.o_2 reference = (Y.o_2) holder.e;
                BoundViewHolder referent = (BoundViewHolder) reference.get();
                // When the reference has no referent, a() is called on it and nothing else
                // happens. Otherwise i is called with the reference's b and c fields and 0. The
                // incoming value is not used in this branch.
                if (referent == null) {
                    reference.a();
                }
                if (referent != null) {
                    Y.o_2 currentReference = (Y.o_2) holder.e;
                    referent.i(currentReference.b, 0, currentReference.c);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Iterable items = (List) value;
                e2.a_2 itemAdapter = ((LibsSupportFragment) this.target).c;
                Intrinsics.checkNotNullParameter(items, "items");
                List mappedItems = new ArrayList();
                // Each item is converted by itemAdapter.d.j into a new list that keeps input
                // order. An empty input still calls b with an empty list.
                for (Object item : items) {
                    mappedItems.add((f2.a_2) itemAdapter.d.j(item));
                }
                itemAdapter.b(mappedItems, true);
                return Unit.INSTANCE;
            }
            case 3: {
                Object observed = value;
                Z3.o_2 resultRef = (Z3.o_2) this.target;
                // The value is written to the target's c field before the throw, so it is already
                // stored when the throw happens. This branch never returns normally.
                resultRef.c = observed;
                throw new o4.a_2(this);
            }
            case 4: {
                Object message = value;
                v_2 channel = (v_2) this.target;
                Object result = channel.g(continuation, message);
                return result != Q3.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                Unit unit = (Unit) value;
                m4.e_2 channel = (m4.e_2) this.target;
                Object result = channel.k(unit);
                return result != Q3.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                J_2 pagingData = (J_2) value;
                s0.c_2 source = (s0.c_2) this.target;
                // Runs t0_2 through k4.CoroutineBuilders.x on source.b and waits for it.
                Object result = k4.CoroutineBuilders.x(source.b, new t0_2(pagingData, source, null), continuation);
                return result != Q3.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                List timerSkills = (List) value;
                long nanoTime = System.nanoTime();
                SkillsFragment fragment = (SkillsFragment) this.target;
                // Updates arriving less than 500 ms after the fragment's timestamp are skipped
                if (nanoTime - fragment.lastRefreshTime >= 500000000L) {
                    SkillsAdapter adapter = fragment.listAdapter;
                    // listAdapter must be set before values arrive, or its lateinit check is reached and
                    // a throw follows.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    adapter.d.d(timerSkills);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
