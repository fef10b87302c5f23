/*
 * Tracks refresh, prepend and append load states and publishes the combined result. dispatchState
 * merges the current states with loadStates and lastLoadStates through resolveState. Then, only
 * when dispatchEnabled is set, it sends a CombinedLoadStates to stateChannel and to every
 * listener.
 */
package app.paging;

import app.stats.MappedFlow;

import flow.FlowBlock;
import flow.FlowFactories;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class PagingStateHolder {
    public boolean dispatchEnabled;
    public LoadStates lastLoadStates;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public LoadState refreshState;
    public LoadState prependState;
    public LoadState appendState;
    public LoadStates loadStates;
    public final FlowBlock stateChannel;
    public final MappedFlow stateMutex;

    public PagingStateHolder() {
        LoadState loadState = NotLoading.NOT_ENDED;
        this.refreshState = loadState;
        this.prependState = loadState;
        this.appendState = loadState;
        this.loadStates = LoadStates.DEFAULT;
        this.stateChannel = FlowFactories.stateOf(null);
        this.stateMutex = new MappedFlow(this.stateChannel, 2);
    }

    // Keeps a pending Loading state unless the new state is an error or both refresh and the new state are NotLoading.
    public static LoadState resolveState(LoadState loadState, LoadState loadState2, LoadState loadState3, LoadState loadState4) {
        // A null incoming state means there is no last state to merge, so the fallback is used; in
        // dispatchState that is the matching entry of loadStates.
        if (loadState4 == null) {
            return loadState3;
        }
        if (loadState instanceof Loading) {
            // Example: current Loading, refresh Loading and incoming NotLoading keeps Loading;
            // with refresh also NotLoading, the NotLoading is taken.
            if (!((loadState2 instanceof NotLoading) && (loadState4 instanceof NotLoading)) && !(loadState4 instanceof LoadError)) {
                loadState4 = loadState;
            }
        }
        return loadState4;
    }

    public final void dispatchState() {
        // For refresh, loadStates.refresh serves both as the refresh check and as the fallback.
        LoadState resolveState = resolveState(this.refreshState, this.loadStates.refresh, this.loadStates.refresh, this.lastLoadStates == null ? null : this.lastLoadStates.refresh);
        this.refreshState = resolveState;
        this.prependState = resolveState(this.prependState, this.loadStates.refresh, this.loadStates.prepend, this.lastLoadStates == null ? null : this.lastLoadStates.prepend);
        this.appendState = resolveState(this.appendState, this.loadStates.refresh, this.loadStates.append, this.lastLoadStates == null ? null : this.lastLoadStates.append);
        CombinedLoadStates states = null;
        if (this.dispatchEnabled) {
            states = new CombinedLoadStates(this.refreshState, this.prependState, this.appendState, this.loadStates, this.lastLoadStates);
        }
        if (states != null) {
            this.stateChannel.publish(states);
            // A copy-on-write list lets listeners be added or removed during this loop without a
            // ConcurrentModificationException.
            for (Function1 listener : (CopyOnWriteArrayList<Function1>) this.listeners) {
                listener.invoke(states);
            }
        }
    }
}
