/*
 * Gives the group tables their database access: it builds its statements and adapters once per
 * database, loads skills for a batch of group ids, and schedules the delete-all and bulk-insert
 * writes as coroutines. loadSkills fills lists that its caller has already placed in a
 * LongSparseArray keyed by group id; GroupQueryCallable builds that map from a group query and
 * then reads the filled lists. Both writes hand a TableWriteTask to CoroutinesRoom.execute with
 * the in-transaction flag set. DbTaskCallable's kind 0 reads database and allGroupsDeleter
 * straight from this object.
 */
package app.data.query;

import android.database.Cursor;

import app.core2.DaoStatement;
import androidx.room.CoroutinesRoom;
import app.db.TableWriteTask;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import app.core2.EntityAdapter;
import app.core2.EntityInsertAdapter;
import app.model.Frequency;

import com.jalvoto.skillapp.data.db.AppDatabase_Impl;
import com.jalvoto.skillapp.data.skill.DBSkill;

import converters.Converters;

import androidx.room.RoomSQLiteQuery;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.TreeMap;


import androidx.collection.LongSparseArray;

import androidx.room.util.StringUtil;

import units.SkillUnit;

import androidx.room.util.CursorUtil;

/**
 * Data access object for skill groups; loads the skills that belong to each group.
 */
public final class GroupDao {

    /**
     * The database shared by every statement and adapter below and by the callables that query
     * through this DAO.
     */
    public final AppDatabase_Impl database;

    /**
     * Writes the rows passed to insertAll.
     */
    public final EntityInsertAdapter insertAdapter;

    public final DaoStatement nameUpdater;

    public final DaoStatement skillGroupUpdater;

    public final DaoStatement groupDeleter;

    /**
     * Used by deleteAll and by DbTaskCallable's kind 0, so both paths run this same statement.
     */
    public final DaoStatement allGroupsDeleter;

    public final DaoStatement goalUpdater;

    public final DaoStatement skillInserter;

    public final DaoStatement orderUpdater;

    public GroupDao(AppDatabase_Impl database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(database, 7);
        // constructed but not stored
        new EntityAdapter(database, 1);
        new EntityAdapter(database, 2);
        nameUpdater = new DaoStatement(database, 21);
        skillGroupUpdater = new DaoStatement(database, 22);
        groupDeleter = new DaoStatement(database, 23);
        goalUpdater = new DaoStatement(database, 24);
        skillInserter = new DaoStatement(database, 25);
        orderUpdater = new DaoStatement(database, 26);
        allGroupsDeleter = new DaoStatement(database, 20);
    }

    /**
     * For every skill row whose groupId is a key of _map, appends a DBSkill to the ArrayList
     * stored under that key. The caller supplies the lists and they are filled in place; nothing
     * is returned. An empty map returns at once without running a query.
     */
    public final void loadSkills(final LongSparseArray _map) {
        if (_map.size() == 0) {
            return;
        }
        // Larger maps are split so that no single query binds more than 999 ids. With 2,100 keys
        // the loop recurses on chunks of 999, 999 and finally 102, and each chunk takes the query
        // path below. The chunks hold the caller's own list objects, so rows land in the original
        // map.
        if (_map.size() > 999) {
            final LongSparseArray _tmpInnerMap = new LongSparseArray(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadSkills(_tmpInnerMap);
                    // Clearing here works because the recursive call has already finished with the
                    // chunk; the map is then reused for the next batch.
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadSkills(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`unit`,`totalTime`,`initialTime`,`lastWeekTime`,`creationDate`,`groupId`,`goalType`,`goalTime`,`order` FROM `skills` WHERE `groupId` IN (");
        final int _inputSize = _map.size();
        // Writes one ? per key, so 3 keys give IN (?,?,?), which matches the 3 bindings made
        // below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // reads the shared query pool before acquiring a query from it
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        // Bind positions start at 1, and keys are bound in ascending order because keyAt walks the
        // map's sorted keys.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "groupId");
            // Without a groupId column no row can be matched to a list, so loading stops; the
            // finally still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions mirror the column order of the SELECT built above, so a change
            // to that column list must be matched here.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfUnit = 2;
            final int _cursorIndexOfTotalTime = 3;
            final int _cursorIndexOfInitialTime = 4;
            final int _cursorIndexOfLastWeekTime = 5;
            final int _cursorIndexOfCreationDate = 6;
            final int _cursorIndexOfGroupId = 7;
            final int _cursorIndexOfGoalType = 8;
            final int _cursorIndexOfGoalTime = 9;
            final int _cursorIndexOfOrder = 10;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<DBSkill> _tmpRelation = (ArrayList<DBSkill>) _map.get(_tmpKey);
                // A row whose group is not a key in the map is skipped rather than given a new
                // list.
                if (_tmpRelation != null) {
                    DBSkill _item_1;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final SkillUnit _tmpUnit;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfUnit);
                    // The stored unit text must be one of these eight names. Any other value
                    // aborts the whole load with IllegalArgumentException, and the finally closes
                    // the cursor.
                    switch (_tmp) {
                        case "Meters":
                            _tmpUnit = SkillUnit.Meters;
                            break;
                        case "Millis":
                            _tmpUnit = SkillUnit.Millis;
                            break;
                        case "Calories":
                            _tmpUnit = SkillUnit.Calories;
                            break;
                        case "Reps":
                            _tmpUnit = SkillUnit.Reps;
                            break;
                        case "Pages":
                            _tmpUnit = SkillUnit.Pages;
                            break;
                        case "Steps":
                            _tmpUnit = SkillUnit.Steps;
                            break;
                        case "Times":
                            _tmpUnit = SkillUnit.Times;
                            break;
                        case "Kilograms":
                            _tmpUnit = SkillUnit.Kilograms;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmp));
                    }
                    final long _tmpTotalTime;
                    _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                    final long _tmpInitialTime;
                    _tmpInitialTime = _cursor.getLong(_cursorIndexOfInitialTime);
                    final long _tmpLastWeekTime;
                    _tmpLastWeekTime = _cursor.getLong(_cursorIndexOfLastWeekTime);
                    final LocalDate _tmpCreationDate;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreationDate);
                    }
                    // A null creation-date string goes to the converter unchanged, as does a null
                    // goal type below.
                    _tmpCreationDate = Converters.toLocalDate(_tmp_1);
                    final int _tmpGroupId;
                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                    final Frequency _tmpGoalType;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfGoalType)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfGoalType);
                    }
                    _tmpGoalType = Converters.toFrequency(_tmp_2);
                    final long _tmpGoalTime;
                    _tmpGoalTime = _cursor.getLong(_cursorIndexOfGoalTime);
                    final int _tmpOrder;
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                    _item_1 = new DBSkill(_tmpId,_tmpName,_tmpUnit,_tmpTotalTime,_tmpInitialTime,_tmpLastWeekTime,_tmpCreationDate,_tmpGroupId,_tmpGoalType,_tmpGoalTime,_tmpOrder);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // A restore's writes: every group deleted, then the backup's groups inserted.
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // Passes null rows with the delete statement, whereas insertAll passes its list with the
        // insert adapter; both return whatever CoroutinesRoom.execute returns for the
        // continuation.
        return CoroutinesRoom.execute(database, true, new TableWriteTask(database, allGroupsDeleter, null), continuation);
    }

    public final Object insertAll(List rows, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new TableWriteTask(database, insertAdapter, rows), continuation);
    }
}
