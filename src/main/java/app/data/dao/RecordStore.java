/*
 * Holds the Room database and the prepared adapters and statement for the records table, and runs
 * bulk writes as suspending calls. The constructor wires each adapter to this store and to the
 * database. deleteAll and insertAll then hand the matching statement or adapter to a
 * TableWriteTask, which CoroutinesRoom.execute runs inside a transaction. Two static helpers map
 * SkillUnit values to and from the text stored in the unit column.
 */
package app.data.dao;

import app.core2.DaoStatement;
import androidx.room.CoroutinesRoom;
import app.db.TableWriteTask;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.core2.EntityAdapter;
import units.SkillUnit;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;

// The records DAO, built by AppDatabase_Impl.
public final class RecordStore {
    /**
     * Every use casts these to the type the constructor stored: the database, the insert adapter,
     * the delete adapter and the delete-all statement.
     */
    public final Object database;
    public final Object insertAdapter;
    public Object deletionAdapter;
    public final Object deleteAllStatement;

    /**
     * this is passed to the insert adapter before all fields are set, which works because the
     * adapter only reads it later, in bind.
     */
    public RecordStore(AppDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new RecordSkillInsertAdapter(this, roomDatabase, 0);
        this.deletionAdapter = new EntityAdapter(roomDatabase, 3);
        new RecordSkillUpdateAdapter(this, roomDatabase, 0);
        this.deleteAllStatement = new DaoStatement(roomDatabase, 27);
    }

    public static String unitToString(RecordStore store, SkillUnit unit) {
        // Switching on a null unit throws NullPointerException before any case runs, and a
        // SkillUnit constant with no case here throws IllegalArgumentException.
        switch (unit) {
            case Millis: return "Millis";
            case Meters: return "Meters";
            case Times: return "Times";
            case Pages: return "Pages";
            case Steps: return "Steps";
            case Reps: return "Reps";
            case Kilograms: return "Kilograms";
            case Calories: return "Calories";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + unit);
        }
    }

    public static SkillUnit unitFromString(RecordStore store, String value) {
        // The inverse of unitToString, matched exactly and case-sensitively: "Meters" gives
        // Meters, "meters" throws IllegalArgumentException, and null throws NullPointerException.
        switch (value) {
            case "Millis": return SkillUnit.Millis;
            case "Meters": return SkillUnit.Meters;
            case "Times": return SkillUnit.Times;
            case "Pages": return SkillUnit.Pages;
            case "Steps": return SkillUnit.Steps;
            case "Reps": return SkillUnit.Reps;
            case "Kilograms": return SkillUnit.Kilograms;
            case "Calories": return SkillUnit.Calories;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    // A restore's writes: every record deleted, then the backup's records inserted.
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // The true argument makes Room run the task inside a transaction, and the call suspends
        // until that transaction finishes.
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, new TableWriteTask((AppDatabase_Impl) database, deleteAllStatement, null), continuation);
    }

    public final Object insertAll(List rows, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, new TableWriteTask((AppDatabase_Impl) database, insertAdapter, rows), continuation);
    }
}
