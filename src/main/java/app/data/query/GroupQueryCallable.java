/*
 * Runs a prepared group query and turns its rows into DBGroup objects, with kind choosing the
 * shape. Kind 0 returns a list of groups, each with its skills; kind 1 returns a plain list of
 * groups; any other kind returns the first group with its skills, or null. The kinds that load
 * skills read the cursor twice inside one transaction. The first pass collects the distinct group
 * ids as keys of a LongSparseArray holding empty lists, GroupDao.loadSkills fills those lists, and
 * the second pass builds each group and pairs it with its list. The query is released inside
 * call() for kind 1 and the default branch, and at finalization for kinds 0 and 2.
 */
package app.data.query;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import app.model.Frequency;

import com.jalvoto.skillapp.data.group.DBGroup;

import converters.Converters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import androidx.room.util.CursorUtil;

public final class GroupQueryCallable implements Callable {

    /**
     * Chooses the branch in both call() and finalize(); any value other than 0, 1 or 2 uses call3
     * and, at finalization, super.finalize().
     */
    public final int kind;

    public final GroupDao dao;

    /**
     * Arrives with its arguments already bound. Its column layout must suit the branch, because
     * call0 and call1 read columns by fixed position.
     */
    public final RoomSQLiteQuery query;

    public GroupQueryCallable(GroupDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: return this.call0();
            case 1: return this.call1();
            case 2: return this.call2();
            default: return this.call3();
        }
    }

    private Object call0() {
        RoomDatabase __db = this.dao.database;
        // Group rows and their skills are read in one transaction, so the skill query sees the
        // same data as the group query. Any exception skips setTransactionSuccessful, and the end
        // call then rolls back.
        __db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(__db, this.query, true);
            try {
                // Column 0 must be the group id; this branch reads columns 0 to 4 by position as
                // id, name, goal type, goal time and order.
                int _columnIndexOfId = 0;
                LongSparseArray _collectionSkills = new LongSparseArray();
                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_columnIndexOfId);
                    // A group id seen twice keeps its first list, so rows with the same id share
                    // one skills list.
                    if (_collectionSkills.indexOfKey(_tmpKey) < 0) {
                        _collectionSkills.put(_tmpKey, new ArrayList());
                    }
                }
                // Moving to -1 places the cursor before the first row, so the second loop's first
                // moveToNext lands on row 0 again.
                _cursor.moveToPosition(-1);
                this.dao.loadSkills(_collectionSkills);
                // Sized to the row count; the result holds one entry per cursor row, duplicate ids
                // included.
                ArrayList result = new ArrayList(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    DBGroup _tmpGroup;
                    int _tmpId;
                    _tmpId = _cursor.getInt(0);
                    String _tmpName;
                    if (_cursor.isNull(1)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(1);
                    }
                    String _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(2);
                    }
                    Frequency _tmpGoalType;
                    _tmpGoalType = Converters.toFrequency(_tmp);
                    long _tmpGoalTime;
                    _tmpGoalTime = _cursor.getLong(3);
                    int _tmpOrder;
                    _tmpOrder = _cursor.getInt(4);
                    _tmpGroup = new DBGroup(
                        _tmpId,
                        _tmpName,
                        _tmpGoalType,
                        _tmpGoalTime,
                        _tmpOrder
                    );
                    ArrayList _tmpSkillsCollection;
                    long _tmpKey = _cursor.getLong(0);
                    // Every key read here was added in the first pass, so the lookup returns a
                    // list, which is empty when the group has no skills.
                    _tmpSkillsCollection = (ArrayList) _collectionSkills.get(_tmpKey);
                    GroupWithSkills _item;
                    _item = new GroupWithSkills(_tmpGroup, _tmpSkillsCollection);
                    result.add(_item);
                }
                // Reached only after every row has been converted.
                this.dao.database.setTransactionSuccessful();
                return result;
            } finally {
                _cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    private Object call1() {
        // No transaction and no skill lookup here; each row becomes a bare DBGroup.
        Cursor _cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            ArrayList result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DBGroup _item;
                int _tmpId;
                _tmpId = _cursor.getInt(0);
                String _tmpName;
                if (_cursor.isNull(1)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(1);
                }
                String _tmp;
                if (_cursor.isNull(2)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(2);
                }
                Frequency _tmpGoalType;
                _tmpGoalType = Converters.toFrequency(_tmp);
                long _tmpGoalTime;
                _tmpGoalTime = _cursor.getLong(3);
                int _tmpOrder;
                _tmpOrder = _cursor.getInt(4);
                _item = new DBGroup(
                    _tmpId,
                    _tmpName,
                    _tmpGoalType,
                    _tmpGoalTime,
                    _tmpOrder
                );
                result.add(_item);
            }
            return result;
        } finally {
            _cursor.close();
            // Returns the query to Room's shared pool after this single run.
            this.query.release();
        }
    }

    private Object call2() {
        RoomDatabase __db = this.dao.database;
        __db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(__db, this.query, true);
            try {
                // Columns are looked up by name here, so the query may return them in any order.
                int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                int _cursorIndexOfGoalType = CursorUtil.getColumnIndex(_cursor, "goalType");
                int _cursorIndexOfGoalTime = CursorUtil.getColumnIndex(_cursor, "goalTime");
                int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
                LongSparseArray _collectionSkills = new LongSparseArray();
                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (_collectionSkills.indexOfKey(_tmpKey) < 0) {
                        _collectionSkills.put(_tmpKey, new ArrayList());
                    }
                }
                _cursor.moveToPosition(-1);
                // Skills are loaded for every id the query returned, even though only the first
                // row becomes the result.
                this.dao.loadSkills(_collectionSkills);
                final GroupWithSkills _result;
                // An empty cursor yields null; when there are several rows, only the first is
                // used.
                if (_cursor.moveToFirst()) {
                    DBGroup _tmpGroup;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfGoalType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfGoalType);
                    }
                    final Frequency _tmpGoalType;
                    _tmpGoalType = Converters.toFrequency(_tmp);
                    final long _tmpGoalTime;
                    _tmpGoalTime = _cursor.getLong(_cursorIndexOfGoalTime);
                    final int _tmpOrder;
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                    _tmpGroup = new DBGroup(
                        _tmpId,
                        _tmpName,
                        _tmpGoalType,
                        _tmpGoalTime,
                        _tmpOrder
                    );
                    ArrayList _tmpSkillsCollection;
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _tmpSkillsCollection = (ArrayList) _collectionSkills.get(_tmpKey_1);
                    _result = new GroupWithSkills(_tmpGroup, _tmpSkillsCollection);
                } else {
                    _result = null;
                }
                // Marked successful whether or not a row was found, so an empty result still ends
                // the transaction normally.
                this.dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    /**
     * Works like call2, except that the finally releases the query, so it goes back to the pool
     * after one run even when the run throws.
     */
    private Object call3() {
        RoomSQLiteQuery this_query = this.query;
        RoomDatabase __db = this.dao.database;
        __db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(__db, this_query, true);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                int _cursorIndexOfGoalType = CursorUtil.getColumnIndex(_cursor, "goalType");
                int _cursorIndexOfGoalTime = CursorUtil.getColumnIndex(_cursor, "goalTime");
                int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
                LongSparseArray _collectionSkills = new LongSparseArray();
                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (_collectionSkills.indexOfKey(_tmpKey) < 0) {
                        _collectionSkills.put(_tmpKey, new ArrayList());
                    }
                }
                _cursor.moveToPosition(-1);
                this.dao.loadSkills(_collectionSkills);
                final GroupWithSkills _result;
                if (_cursor.moveToFirst()) {
                    DBGroup _tmpGroup;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfGoalType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfGoalType);
                    }
                    final Frequency _tmpGoalType;
                    _tmpGoalType = Converters.toFrequency(_tmp);
                    final long _tmpGoalTime;
                    _tmpGoalTime = _cursor.getLong(_cursorIndexOfGoalTime);
                    final int _tmpOrder;
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                    _tmpGroup = new DBGroup(
                        _tmpId,
                        _tmpName,
                        _tmpGoalType,
                        _tmpGoalTime,
                        _tmpOrder
                    );
                    ArrayList _tmpSkillsCollection;
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _tmpSkillsCollection = (ArrayList) _collectionSkills.get(_tmpKey_1);
                    _result = new GroupWithSkills(_tmpGroup, _tmpSkillsCollection);
                } else {
                    _result = null;
                }
                this.dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                this_query.release();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    /**
     * Kinds 0 and 2 keep their query across calls and return it to the pool only when this object
     * is finalized. The other kinds release it inside call() instead and simply defer to
     * Object.finalize().
     */
    @Override
    public void finalize() throws Throwable {
        int id = this.kind;
        switch (id) {
            case 0: this.finalize0();
                break;
            case 2: this.finalize2();
                break;
            default:
                super.finalize();
        }
    }

    private void finalize0() {
        this.query.release();
    }

    private void finalize2() {
        this.query.release();
    }
}
