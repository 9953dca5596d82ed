/*
 * Implements ApproachDao over Room for the approaches table, whose rows hold an id, a position and
 * a level_id. Writes go through adapters built once in the constructor, and each write runs inside
 * its own transaction. The two bulk deletes reuse pooled SharedSQLiteStatements, which must be
 * acquired, bound, run and released in that order. Reads return RxJava Observables from RxRoom
 * that rerun their query whenever the approaches table is invalidated, mapping each cursor row to
 * an Approach.
 */
package com.fenlevo.fitjab.data.local.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.fenlevo.fitjab.data.local.entity.Approach;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApproachDao_Impl implements ApproachDao {
  private final RoomDatabase __db;

  // Because of INSERT OR REPLACE, inserting an Approach whose id already exists replaces that row
  // instead of failing. The id is bound exactly as given, so callers supply it.
  private final EntityInsertionAdapter<Approach> __insertionAdapterOfApproach;

  private final EntityDeletionOrUpdateAdapter<Approach> __deletionAdapterOfApproach;

  // UPDATE OR ABORT binds the id twice, once to SET and once to WHERE, so the row keeps its id. An
  // Approach whose id has no row updates nothing.
  private final EntityDeletionOrUpdateAdapter<Approach> __updateAdapterOfApproach;

  // Shared statements are compiled on first acquire and pooled by Room, so each use must acquire
  // the statement and later release that same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByLevelId;

  public ApproachDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApproach = new EntityInsertionAdapter<Approach>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `approaches` (`id`,`position`,`level_id`) VALUES (?,?,?)";
      }

      // Indexes 1 to 3 follow the column list of the INSERT above. Reordering either side without
      // the other writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Approach value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getLevelId());
      }
    };
    this.__deletionAdapterOfApproach = new EntityDeletionOrUpdateAdapter<Approach>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `approaches` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Approach value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfApproach = new EntityDeletionOrUpdateAdapter<Approach>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `approaches` SET `id` = ?,`position` = ?,`level_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Approach value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getLevelId());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from approaches";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByLevelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from approaches where level_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Approach approach) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfApproach.insert(approach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows go in one transaction, so a failure on any row rolls back every earlier row of the
  // list. The returned row ids follow list order, one per element.
  @Override
  public List<Long> insertAll(final List<Approach> approaches) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfApproach.insertAndReturnIdsList(approaches);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletion matches on id alone and ignores the other fields of the argument; an id without a row
  // deletes nothing.
  @Override
  public void delete(final Approach approach) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfApproach.handle(approach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Approach approach) {
    __db.beginTransaction();
    try {
      __updateAdapterOfApproach.handle(approach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllByLevelId(final int levelId) {
    // levelId is bound to the single placeholder before the transaction begins. This removes
    // approaches only. ExerciseApproachDao.deleteAllExerciseAproachesByLevelId finds its rows
    // through this table, so it only has an effect while these approaches still exist.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByLevelId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, levelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByLevelId.release(_stmt);
    }
  }

  // The query is prepared once per call to getAll and shared by every run of the Callable. RxRoom
  // reruns the Callable each time the approaches table changes and emits the whole list again.
  @Override
  public Observable<List<Approach>> getAll() {
    final String _sql = "SELECT * from approaches";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, new String[]{"approaches"}, new Callable<List<Approach>>() {
      @Override
      public List<Approach> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per run, and a missing column throws instead
          // of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          // The list is presized to the cursor's row count; an empty table gives an empty list.
          final List<Approach> _result = new ArrayList<Approach>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Approach _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpLevelId;
            _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
            _item = new Approach(_tmpId,_tmpPosition,_tmpLevelId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize returns the pooled RoomSQLiteQuery when the Callable is garbage-collected,
      // because the query must outlive every rerun of the observable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<Approach>> getAllByLevelId(final int levelId) {
    // Rows come sorted by position, so for a level whose approaches have positions 3, 1 and 2 the
    // list arrives as 1, 2, 3. getAll has no ORDER BY, so it gives no such order.
    final String _sql = "Select * from approaches where level_id = ? order by position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, levelId);
    return RxRoom.createObservable(__db, new String[]{"approaches"}, new Callable<List<Approach>>() {
      @Override
      public List<Approach> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final List<Approach> _result = new ArrayList<Approach>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Approach _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpLevelId;
            _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
            _item = new Approach(_tmpId,_tmpPosition,_tmpLevelId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Approach> getById(final int id) {
    final String _sql = "Select * from approaches where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createObservable(__db, new String[]{"approaches"}, new Callable<Approach>() {
      @Override
      public Approach call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final Approach _result;
          // Only the first row is read. When no row has the id, the Callable returns null instead
          // of an Approach.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpLevelId;
            _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
            _result = new Approach(_tmpId,_tmpPosition,_tmpLevelId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
