/*
 * One Function0 class whose invoke branches on kind, with value holding the single captured object
 * cast to whatever that branch needs. Many kinds just return a captured fragment. Others call a
 * nested FragmentProvider and cast its result to ViewModelStoreOwner, so a pair of providers
 * yields the owner only when asked. The remaining kinds build a SQLite open helper from a
 * DatabaseConfig, iterate an array, run a wrapped function, emit a refresh event or create a
 * statement. Kind and value must be built to match, or invoke fails with ClassCastException.
 */
package ui;

import database.DatabaseConfig;
import database.DatabaseHolder;
import database.FrameworkOpenHelper;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.lifecycle.ViewModelStoreOwner;

import paging.PagingFlowHolder;

import room.SharedStatement;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvoto.skillapp.ui.addskill.AddSkillFragment;
import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;
import com.jalvoto.skillapp.ui.history.HistoryFragment;
import com.jalvoto.skillapp.ui.restore.RestoreBackupFragment;
import com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment;
import com.jalvoto.skillapp.ui.skillgroup.SkillGroupFragment;
import com.jalvoto.skillapp.ui.skills.SkillsFragment;
import com.jalvoto.skillapp.ui.statistics.StatisticsFragment;

import java.io.File;

/**
 * Several zero-argument lambdas in one class; {@code kind} selects the body.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    /**
     * Chooses the branch of invoke; values 0 to 19 have their own case, and any other value falls
     * through to the statement branch.
     */
    public final int kind;
    /**
     * Not null-checked; a null value returns null from the plain cast branches but throws
     * NullPointerException in every branch that dereferences it.
     */
    public final Object value;

    public FragmentProvider(int kind, Object value) {
        // Passing 0 to Lambda records the arity, which matches invoke taking no arguments.
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (StatisticsFragment) this.value;
            case 1:
                {
                    // The nested provider is evaluated on every call, not cached; for example, if
                    // it has kind 0, this returns its captured StatisticsFragment typed as a
                    // ViewModelStoreOwner.
                    FragmentProvider provider = (FragmentProvider) this.value;
                    Object result = provider.invoke();
                    return (ViewModelStoreOwner) result;
                }
            case 2:
                {
                    DatabaseConfig config = (DatabaseConfig) this.value;
                    SQLiteOpenHelper helper;
                    // The no-backup directory is used only when a name is given and the flag is
                    // set; a name such as app.db then becomes the absolute path of app.db inside
                    // getNoBackupFilesDir. Otherwise the raw name, which may be null, is passed
                    // straight through.
                    if (config.name != null && config.useNoBackupDirectory) {
                        Context context = config.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                        String name = config.name;
                        String absolutePath = new File(noBackupFilesDir, name).getAbsolutePath();
                        DatabaseHolder holder = new DatabaseHolder();
                        Callback callback = config.callback;
                        boolean allowDataLoss = config.allowDataLoss;
                        Context helperContext = config.context;
                        helper = new FrameworkOpenHelper(helperContext, absolutePath, holder, callback, allowDataLoss);
                    } else {
                        DatabaseHolder holder = new DatabaseHolder();
                        Callback callback = config.callback;
                        boolean allowDataLoss = config.allowDataLoss;
                        Context context = config.context;
                        String name = config.name;
                        helper = new FrameworkOpenHelper(context, name, holder, callback, allowDataLoss);
                    }
                    // Applied after construction, outside both branches, so write-ahead logging
                    // follows the config whichever path built the helper.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                    return helper;
                }
            case 3:
                // Returns a fresh iterator over the captured array on each call.
                return ArrayIteratorKt.iterator((Object[]) this.value);
            case 4:
                return (SharedStorageBackupFragment) this.value;
            case 5:
                return (ViewModelStoreOwner) ((FragmentProvider) this.value).invoke();
            case 6:
                {
                    ((Function0) (Lambda) this.value).invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                return (AddSkillFragment) this.value;
            case 8:
                return (ViewModelStoreOwner) ((FragmentProvider) this.value).invoke();
            case 9:
                return (HistoryFragment) this.value;
            case 10:
                return (ViewModelStoreOwner) ((FragmentProvider) this.value).invoke();
            case 11:
                return (RestoreBackupFragment) this.value;
            case 12:
                return (ViewModelStoreOwner) ((FragmentProvider) this.value).invoke();
            case 13:
                {
                    MutableSharedFlow events = ((PagingFlowHolder) this.value).refreshEvents;
                    Unit unit = Unit.INSTANCE;
                    // tryEmit does not suspend, so it can run from this plain invoke; whether the
                    // flow accepted the value is not checked, and Unit is returned either way.
                    events.tryEmit(unit);
                    return unit;
                }
            case 14:
                return (SkillDetailFragment) this.value;
            case 15:
                return (ViewModelStoreOwner) ((FragmentProvider) this.value).invoke();
            case 16:
                return (SkillGroupFragment) this.value;
            case 17:
                return (ViewModelStoreOwner) ((FragmentProvider) this.value).invoke();
            case 18:
                return (SkillsFragment) this.value;
            case 19:
                return (ViewModelStoreOwner) ((FragmentProvider) this.value).invoke();
            default:
                // Reached for kind 20 and above or any negative kind; each call asks the
                // SharedStatement for a new statement.
                return ((SharedStatement) this.value).createStatement();
        }
    }

    /**
     * Shortcut for kind 6: invoke will call the stored function and return Unit.
     */
    public FragmentProvider(Function0 function) {
        super(0);
        this.kind = 6;
        this.value = (Lambda) function;
    }
}
