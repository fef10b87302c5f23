/*
 * Adapts one-argument callbacks into calls on a stored receiver, with kind choosing the receiver
 * type and the action. Goal kinds write the goal into a view model's goalState, and the backup
 * kind turns a BackupOutcome into a message. The time and count kinds submit SetTimeRange or
 * SetCount edits to a DetailsViewModel. The cursor kinds convert rows through RecordsLiveQuery,
 * and the default shows a snackbar for a list. The receiver must match the type its kind casts to,
 * or invoke throws ClassCastException.
 */
package app.stats;

import android.database.Cursor;

import java.time.LocalTime;

import java.util.List;

import addskill.AddSkillViewModel;
import app.core2.MessageHelper;
import app.data.dao.RecordsLiveQuery;
import kotlin.jvm.functions.Function1;
import app.model.EndTime;
import app.model.Goal;
import app.model.SetCount;
import app.model.SetTimeRange;
import app.model.StartTime;
import app.util.SnackbarHelper;

import backupscreen.BackupFragment;
import details.DetailsViewModel;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import usecase.BackupCompleted;
import usecase.BackupExportFailed;
import usecase.BackupUploadFailed;
import usecase.BackupOutcome;
import com.jalvoto.skillapp.R;

// Bound method reference whose target method is selected by kind.
public final class CallbackFunction extends FunctionReference implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 7 are handled explicitly, and any other value,
     * including a negative one, falls to the snackbar branch.
     */
    public final int kind;

    /**
     * The first six arguments go straight to FunctionReference; kind is kept only for dispatch.
     */
    public CallbackFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Goal goal = (Goal) obj;
                ((StatsViewModel) this.receiver).goalState.setValue(goal);
                return Unit.INSTANCE;
            }
            case 1: {
                Goal goal2 = (Goal) obj;
                ((AddSkillViewModel) this.receiver).goalState.setValue(goal2);
                return Unit.INSTANCE;
            }
            case 2: {
                BackupOutcome validationResult = (BackupOutcome) obj;
                Intrinsics.checkNotNullParameter(validationResult, "p0");
                BackupFragment backupFragment = (BackupFragment) this.receiver;
                backupFragment.getClass();
                // Each of the three outcome subtypes maps to one message. Any other BackupOutcome
                // raises NoWhenBranchMatchedException, and no message is shown.
                if (validationResult instanceof BackupCompleted) {
                    MessageHelper.showMessage(backupFragment, R.string.backup_done);
                } else if (validationResult instanceof BackupExportFailed) {
                    MessageHelper.showMessage(backupFragment, R.string.backup_export_failed);
                } else {
                    if (!(validationResult instanceof BackupUploadFailed)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    MessageHelper.showMessage(backupFragment, R.string.backup_upload_failed);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LocalTime localTime = (LocalTime) obj;
                Intrinsics.checkNotNullParameter(localTime, "p0");
                DetailsViewModel detailsViewModel = (DetailsViewModel) this.receiver;
                detailsViewModel.getClass();
                // Kind 3 sets the end of the record's time range and kind 4 below sets the start,
                // both through the same submit path.
                detailsViewModel.submit(new SetTimeRange(new EndTime(localTime)));
                return Unit.INSTANCE;
            }
            case 4: {
                LocalTime localTime2 = (LocalTime) obj;
                Intrinsics.checkNotNullParameter(localTime2, "p0");
                DetailsViewModel detailsViewModel2 = (DetailsViewModel) this.receiver;
                detailsViewModel2.getClass();
                detailsViewModel2.submit(new SetTimeRange(new StartTime(localTime2)));
                return Unit.INSTANCE;
            }
            case 5: {
                // Any Number is accepted; for example, an Integer 5 becomes the long 5 in
                // SetCount.
                long longValue = ((Number) obj).longValue();
                DetailsViewModel detailsViewModel3 = (DetailsViewModel) this.receiver;
                detailsViewModel3.getClass();
                detailsViewModel3.submit(new SetCount(longValue));
                return Unit.INSTANCE;
            }
            case 6: {
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "p0");
                // Unlike the other branches, this returns the converted rows instead of Unit, so
                // the caller receives the query results.
                return ((RecordsLiveQuery) this.receiver).convertRows(cursor);
            }
            case 7: {
                Cursor cursor2 = (Cursor) obj;
                Intrinsics.checkNotNullParameter(cursor2, "p0");
                return ((RecordsLiveQuery) this.receiver).convertRows(cursor2);
            }
            default: {
                // The list is passed whole to showRecordsSnackbar; this branch does not check
                // whether it is empty.
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "p0");
                ((SnackbarHelper) this.receiver).showRecordsSnackbar(list);
                return Unit.INSTANCE;
            }
        }
    }
}
