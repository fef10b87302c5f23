package app.stats2;

import M0.H_2;
import P1.f_2;
import P1.i_2;
import P1.k_2;
import P1.l_2;
import Z3.e_2;
import Z3.j_2;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import app.core2.DatabaseAdapter;
import app.core2.DatabaseStatement;
import app.data.skill.SkillSqlStatement;
import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import i0.e0_2;
import i0.h0_2;
import i0.l0_2;
import i0.n0_2;
import i0.o0_2;
import i0.p0_2;
import i0.v_2;

/* The fields hold different kinds of state depending on the constructor used. */
public final class SharedHolder {
    /**
     * The constructor used decides what each field holds.
     */
    public static SharedHolder mInstance;
    public final Object mLocker;
    public final Object mCallback;
    public Object mCurrentState;
    public Object mNextState;

    public SharedHolder(LinearLayout root, TextView firstText, TextView secondText, VideoView video) {
        this.mLocker = root;
        this.mCallback = firstText;
        this.mCurrentState = secondText;
        this.mNextState = video;
    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static SharedHolder getInstance() {
        if (mInstance == null) {
            mInstance = new SharedHolder();
        }
        return mInstance;
    }

    /**
     * Returns false without touching the handler when record.a yields null.
     */
    public boolean sendHandlerMessage(l_2 record, int event) {
        f_2 callback = (f_2) record.a.get();
        if (callback == null) {
            return false;
        }
        ((Handler) this.mCallback).removeCallbacksAndMessages(record);
        i_2.w.sendMessage(i_2.w.obtainMessage(1, event, 0, callback.a));
        return true;
    }

    public l0_2 getViewModel(e_2 modelClass, String key) {
        l0_2 viewModel;
        // Locks on the object set in the store constructor.
        synchronized ((g2.b_2) this.mNextState) {
            p0_2 store = (p0_2) this.mLocker;
            viewModel = (l0_2) store.a.get(key);
            // Reuses the stored view model when it already has the requested type.
            if (modelClass.d(viewModel)) {
                n0_2 factory = (n0_2) this.mCallback;
                if (factory instanceof h0_2) {
                    h0_2 savedStateFactory = (h0_2) factory;
                    j_2.b(viewModel);
                    v_2 lifecycle = savedStateFactory.d;
                    if (lifecycle != null) {
                        C0.e_2 registry = savedStateFactory.e;
                        j_2.b(registry);
                        e0_2.b(viewModel, registry, lifecycle);
                    }
                }
            } else {
                // A copy of the default extras carries the key under o0_2.b.
                k0.d_2 extras = new k0.d_2((k0.c_2) this.mCurrentState);
                g2.b_2 viewModelKey = o0_2.b;
                extras.a.put(viewModelKey, key);
                n0_2 factory = (n0_2) this.mCallback;
                try {
                    viewModel = factory.b(modelClass, extras);
                } catch (AbstractMethodError e1) {
                    try {
                        viewModel = factory.c(H_2.s(modelClass), extras);
                    } catch (AbstractMethodError e2) {
                        viewModel = factory.a(H_2.s(modelClass));
                    }
                }
                p0_2 targetStore = (p0_2) this.mLocker;
                // Replacing an entry under the same key calls b() on the old view model.
                l0_2 previous = (l0_2) targetStore.a.put(key, viewModel);
                if (previous != null) {
                    previous.b();
                }
            }
        }
        return viewModel;
    }

    /**
     * True only when the current record's a yields this exact callback; a null callback gives
     * false.
     */
    public boolean isCurrentLocked(f_2 callback) {
        l_2 record = (l_2) this.mCurrentState;
        if (record != null && callback != null && record.a.get() == callback) {
            return true;
        }
        return false;
    }

    public void pauseTimeout(f_2 callback) {
        // Only the current record is paused; a second pause does nothing.
        synchronized (this.mLocker) {
            if (isCurrentLocked(callback)) {
                l_2 record = (l_2) this.mCurrentState;
                if (!record.c) {
                    record.c = true;
                    ((Handler) this.mCallback).removeCallbacksAndMessages(record);
                }
            }
        }
    }

    public void resumeTimeout(f_2 callback) {
        synchronized (this.mLocker) {
            if (isCurrentLocked(callback)) {
                l_2 record = (l_2) this.mCurrentState;
                if (record.c) {
                    record.c = false;
                    // Reschedules the timeout from its full duration.
                    restoreTimeoutLocked(record);
                }
            }
        }
    }

    /**
     * -2 schedules nothing. A positive duration is used as is. -1 becomes 1500 ms, and 0 or any
     * other negative becomes 2750 ms. For example, b = 0 gives a 2750 ms delay.
     */
    public void restoreTimeoutLocked(l_2 record) {
        int duration = record.b;
        if (duration == -2) {
            return;
        }
        if (duration <= 0) {
            duration = duration == -1 ? 1500 : 2750;
        }
        Handler handler = (Handler) this.mCallback;
        // Removing earlier messages keeps at most one timeout per record.
        handler.removeCallbacksAndMessages(record);
        Message obtain = Message.obtain(handler, 0, record);
        handler.sendMessageDelayed(obtain, duration);
    }

    /**
     * Promotes the next record to current. If its callback is gone, current is cleared instead.
     */
    public void showNextLocked() {
        l_2 record = (l_2) this.mNextState;
        if (record != null) {
            this.mCurrentState = record;
            this.mNextState = null;
            f_2 callback = (f_2) record.a.get();
            if (callback != null) {
                i_2.w.sendMessage(i_2.w.obtainMessage(0, callback.a));
            } else {
                this.mCurrentState = null;
            }
        }
    }

    public SharedHolder(p0_2 store, n0_2 factory, k0.c_2 defaultExtras) {
        this.mLocker = store;
        this.mCallback = factory;
        this.mCurrentState = defaultExtras;
        this.mNextState = new g2.b_2(8);
    }

    public SharedHolder() {
        this.mLocker = new Object();
        this.mCallback = new Handler(Looper.getMainLooper(), new k_2(this));
    }

    public SharedHolder(AppDatabase_Impl database) {
        this.mLocker = database;
        this.mCallback = new DatabaseAdapter(database, 8);
        new DatabaseStatement(database, 5);
        new DatabaseStatement(database, 6);
        this.mCurrentState = new SkillSqlStatement(database, 3);
        this.mNextState = new SkillSqlStatement(database, 4);
    }
}
