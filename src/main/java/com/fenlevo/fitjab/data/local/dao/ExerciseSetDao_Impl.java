/*
 * Stores ExerciseSet objects in the exercise_set table and reads them back through a RoomDatabase.
 * Each write method runs one prepared adapter, or the shared delete-all statement, inside its own
 * transaction. getAll and getById hand a cursor-mapping callable to RxRoom, which runs it again
 * whenever exercise_set changes. The lock and subscribed flags are stored as the integers 1 and 0
 * and turned back into booleans on read. Sets are rebuilt through the seven-argument constructor
 * rather than setters, so its argument order must match the column values read here.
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
import com.fenlevo.fitjab.data.local.entity.ExerciseSet;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseSetDao_Impl implements ExerciseSetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExerciseSet> __insertionAdapterOfExerciseSet;

  private final EntityDeletionOrUpdateAdapter<ExerciseSet> __deletionAdapterOfExerciseSet;

  private final EntityDeletionOrUpdateAdapter<ExerciseSet> __updateAdapterOfExerciseSet;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExerciseSetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExerciseSet = new EntityInsertionAdapter<ExerciseSet>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row that breaks a uniqueness constraint instead of failing. The
        // placeholder order runs from id at index 1 to subscribed at index 7.
        return "INSERT OR REPLACE INTO `exercise_set` (`id`,`img`,`title`,`description`,`position`,`lock`,`subscribed`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseSet value) {
        // Id and position are always bound, while img, title and description go in as SQL NULL
        // when they are null.
        stmt.bindLong(1, value.getId());
        if (value.getImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImg());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getPosition());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. For example, a
        // locked, unsubscribed set binds 1 at index 6 and 0 at index 7.
        _tmp = value.getLock() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSubscribed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfExerciseSet = new EntityDeletionOrUpdateAdapter<ExerciseSet>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only, so a set whose id is not stored deletes nothing.
        return "DELETE FROM `exercise_set` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseSet value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExerciseSet = new EntityDeletionOrUpdateAdapter<ExerciseSet>(__db) {
      @Override
      public String createQuery() {
        // The eighth placeholder, the WHERE id, gets the same value as the first, so the row keeps
        // its id. OR ABORT undoes this statement on a constraint failure.
        return "UPDATE OR ABORT `exercise_set` SET `id` = ?,`img` = ?,`title` = ?,`description` = ?,`position` = ?,`lock` = ?,`subscribed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseSet value) {
        stmt.bindLong(1, value.getId());
        if (value.getImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImg());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getPosition());
        final int _tmp;
        _tmp = value.getLock() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSubscribed() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from exercise_set";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExerciseSet child) {
    // The transaction commits only once setTransactionSuccessful runs. If the adapter throws,
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExerciseSet.insert(child);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ExerciseSet> sets) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure partway through leaves none of
      // it stored. Unlike the exercise DAO, no row ids are returned.
      __insertionAdapterOfExerciseSet.insert(sets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ExerciseSet child) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfExerciseSet.handle(child);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ExerciseSet child) {
    __db.beginTransaction();
    try {
      __updateAdapterOfExerciseSet.handle(child);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released in finally after the transaction ends, so it goes back even when
    // the delete throws.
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
  public Observable<List<ExerciseSet>> getAll() {
    // Sets come out sorted by position, ascending.
    final String _sql = "SELECT * from exercise_set order by position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscription and again after each change to exercise_set,
    // emitting a new list. The bound statement is kept for these re-runs and released only in
    // finalize.
    return RxRoom.createObservable(__db, new String[]{"exercise_set"}, new Callable<List<ExerciseSet>>() {
      @Override
      public List<ExerciseSet> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final List<ExerciseSet> _result = new ArrayList<ExerciseSet>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseSet _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpLock;
            // Any nonzero stored value reads as true, so 2 would also come back as locked; only 0
            // gives false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLock);
            _tmpLock = _tmp != 0;
            final boolean _tmpSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_1 != 0;
            // The arguments go in the order id, img, title, description, position, lock,
            // subscribed. Swapping two of the string arguments would still compile but mix up the
            // fields.
            _item = new ExerciseSet(_tmpId,_tmpImg,_tmpTitle,_tmpDescription,_tmpPosition,_tmpLock,_tmpSubscribed);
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
  public Observable<ExerciseSet> getById(final long id) {
    final String _sql = "Select * from exercise_set where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, but the column is read back with getInt below.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createObservable(__db, new String[]{"exercise_set"}, new Callable<ExerciseSet>() {
      @Override
      public ExerciseSet call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final ExerciseSet _result;
          // Only the first row is mapped; when no row matches, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpLock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLock);
            _tmpLock = _tmp != 0;
            final boolean _tmpSubscribed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_1 != 0;
            _result = new ExerciseSet(_tmpId,_tmpImg,_tmpTitle,_tmpDescription,_tmpPosition,_tmpLock,_tmpSubscribed);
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
