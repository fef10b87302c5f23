/*
 * Room data-access object for the skills table whose database, adapters and prepared statements
 * are public fields read directly by the task classes, such as AddTotalTimeTask, SkillQueryTask
 * and SkillWriteTask. It converts SkillUnit to and from the text kept in the unit column, and its
 * bulk writes go through CoroutinesRoom.execute with the transaction flag set, so each suspends
 * and runs in one transaction.
 */
package app.data.skill;

import app.core2.DaoStatement;
import androidx.room.CoroutinesRoom;
import app.db.TableWriteTask;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.core2.EntityAdapter;
import app.data.dao.RecordSkillInsertAdapter;
import app.data.dao.RecordSkillUpdateAdapter;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

import units.SkillUnit;

public final class SkillDao {
    public final AppDatabase_Impl __db;
    public final RecordSkillInsertAdapter __insertAdapterOfSkill;
    public final EntityAdapter __deletionAdapterOfSkill;
    public final DaoStatement nameUpdater;
    public final DaoStatement goalUpdater;
    /**
     * The integer passed to each SkillSqlStatement picks its SQL in createQuery: 0 sets a skill's
     * order, 1 adds to totalTime, 2 deletes every skill.
     */
    public final SkillSqlStatement orderSkillStatement;
    public final SkillSqlStatement addTimeStatement;
    public final SkillSqlStatement deleteAllSkillsStatement;

    public SkillDao(AppDatabase_Impl roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfSkill = new RecordSkillInsertAdapter(this, roomDatabase, 1);
        this.__deletionAdapterOfSkill = new EntityAdapter(roomDatabase, 4);
        new RecordSkillUpdateAdapter(this, roomDatabase, 1);
        this.nameUpdater = new DaoStatement(roomDatabase, 28);
        this.goalUpdater = new DaoStatement(roomDatabase, 29);
        this.orderSkillStatement = new SkillSqlStatement(roomDatabase, 0);
        this.addTimeStatement = new SkillSqlStatement(roomDatabase, 1);
        this.deleteAllSkillsStatement = new SkillSqlStatement(roomDatabase, 2);
    }

    /**
     * Chooses by ordinal, so the cases depend on SkillUnit declaring its constants in this order;
     * for example ordinal 3 gives "Pages", and an ordinal past 7 throws IllegalArgumentException.
     */
    public static String __SkillUnit_enumToString(SkillDao skillDao, SkillUnit skillUnit) {
        switch (skillUnit.ordinal()) {
            case 0:
                return "Millis";
            case 1:
                return "Meters";
            case 2:
                return "Times";
            case 3:
                return "Pages";
            case 4:
                return "Steps";
            case 5:
                return "Reps";
            case 6:
                return "Kilograms";
            case 7:
                return "Calories";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + skillUnit);
        }
    }

    /**
     * Exact, case-sensitive match that reverses the ordinal mapping above, so "Pages" comes back
     * as SkillUnit.Pages; any other text throws IllegalArgumentException, and a null string throws
     * NullPointerException from the string switch.
     */
    public static SkillUnit __SkillUnit_stringToEnum(SkillDao skillDao, String str) {
        switch (str) {
            case "Meters":
                return SkillUnit.Meters;
            case "Millis":
                return SkillUnit.Millis;
            case "Calories":
                return SkillUnit.Calories;
            case "Reps":
                return SkillUnit.Reps;
            case "Pages":
                return SkillUnit.Pages;
            case "Steps":
                return SkillUnit.Steps;
            case "Times":
                return SkillUnit.Times;
            case "Kilograms":
                return SkillUnit.Kilograms;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
        }
    }

    // A restore's writes: every skill deleted, then the backup's skills inserted.
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // Runs the delete-all statement with no rows passed, in a transaction, suspending until it
        // completes.
        return CoroutinesRoom.execute(__db, true, new TableWriteTask(__db, deleteAllSkillsStatement, null), continuation);
    }

    public final Object insertAll(List rows, Continuation<? super Unit> continuation) {
        // Hands the whole list to the insert adapter in one transaction, so a failure part way
        // leaves none of the rows written.
        return CoroutinesRoom.execute(__db, true, new TableWriteTask(__db, __insertAdapterOfSkill, rows), continuation);
    }
}
