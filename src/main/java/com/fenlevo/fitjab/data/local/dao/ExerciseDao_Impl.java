/*
 * Maps Exercise objects to rows of the exercise table and back through a RoomDatabase. The
 * constructor builds the insert, delete and update adapters and two shared delete statements once.
 * Each write method wraps one of them in its own transaction, so a write that throws leaves
 * nothing behind. The three read methods bind their arguments up front and hand a cursor-mapping
 * callable to RxRoom, which runs it again whenever a watched table changes. The insert and update
 * adapters bind the same nine columns in the same order the readers map them back, so a column
 * added to one must be added to all.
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
import com.fenlevo.fitjab.data.local.entity.Exercise;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDao_Impl implements ExerciseDao {
  // Database shared by every adapter, statement and query here; each write goes through its begin,
  // success and end transaction calls.
  private final RoomDatabase __db;

  // Because of OR REPLACE, a row that breaks a uniqueness constraint of the table is deleted and
  // replaced instead of raising an error.
  private final EntityInsertionAdapter<Exercise> __insertionAdapterOfExercise;

  private final EntityDeletionOrUpdateAdapter<Exercise> __deletionAdapterOfExercise;

  private final EntityDeletionOrUpdateAdapter<Exercise> __updateAdapterOfExercise;

  // Compiled once, then borrowed with acquire and handed back with release on each call, so
  // repeated calls reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByLevelId;

  public ExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExercise = new EntityInsertionAdapter<Exercise>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the index each field is bound to in bind below, from id at 1
        // to type at 9.
        return "INSERT OR REPLACE INTO `exercise` (`id`,`position`,`title`,`video_url`,`video_image_url`,`img`,`animation`,`quantity`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercise value) {
        // Id and position are primitive numbers and are always bound. Every other field is bound
        // as SQL NULL when it is null, since bindString and bindLong take no null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideo());
        }
        if (value.getImageOfVideo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageOfVideo());
        }
        if (value.getImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg());
        }
        if (value.getAnimation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnimation());
        }
        // Quantity is boxed, so a null quantity is stored as NULL rather than 0.
        if (value.getQuantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getQuantity());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
      }
    };
    this.__deletionAdapterOfExercise = new EntityDeletionOrUpdateAdapter<Exercise>(__db) {
      @Override
      public String createQuery() {
        // Only the id takes part, and the other fields of the passed object are ignored. An object
        // whose id matches no row deletes nothing.
        return "DELETE FROM `exercise` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercise value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExercise = new EntityDeletionOrUpdateAdapter<Exercise>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this one statement on a constraint failure and undoes its changes. The
        // target row is chosen by the tenth placeholder.
        return "UPDATE OR ABORT `exercise` SET `id` = ?,`position` = ?,`title` = ?,`video_url` = ?,`video_image_url` = ?,`img` = ?,`animation` = ?,`quantity` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercise value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideo());
        }
        if (value.getImageOfVideo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageOfVideo());
        }
        if (value.getImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImg());
        }
        if (value.getAnimation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnimation());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getQuantity());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        // The WHERE id gets the same value as the SET id, so this update never moves a row to a
        // new id. Changing the id on the object only makes it target a different row.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from exercise";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByLevelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Walks from the level to its approaches, then through exercise_approach to exercise ids.
        // For example, if level 3 has approaches 10 and 11, linked to exercises 5 and 7, rows 5
        // and 7 are removed, even when an approach of another level also links to them. Rows in
        // exercise_approach are not touched.
        final String _query = "Delete from exercise where id in (Select exercise_id from exercise_approach where approach_id in (Select id from approaches where level_id = ?))";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Exercise child) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached. If the
    // adapter throws, that call is skipped and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExercise.insert(child);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Exercise> exercises) {
    __db.beginTransaction();
    try {
      // The returned row ids follow the order of the input list. An empty list writes nothing and
      // yields an empty result.
      List<Long> _result = __insertionAdapterOfExercise.insertAndReturnIdsList(exercises);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Exercise child) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; no error is raised when no row matches.
      __deletionAdapterOfExercise.handle(child);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Exercise child) {
    __db.beginTransaction();
    try {
      // As with delete, a row that is missing is not an error, and nothing changes.
      __updateAdapterOfExercise.handle(child);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByLevelId.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins, with levelId widened from int to long.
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

  @Override
  public Observable<List<Exercise>> getAll() {
    // No ordering is requested, so rows arrive in whatever order SQLite returns them.
    final String _sql = "SELECT * from exercise";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscription and again each time the exercise table is changed
    // through this database, emitting a fresh list each time.
    return RxRoom.createObservable(__db, new String[]{"exercise"}, new Callable<List<Exercise>>() {
      @Override
      public List<Exercise> call() throws Exception {
        // The same bound statement is reused on every re-run. That is why it is released only in
        // finalize and not after the first query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name once per run, and a missing column throws instead of
          // silently reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfImageOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_image_url");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is sized from the row count so adding rows does not regrow it. Zero rows give
          // an empty list, not null.
          final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercise _item;
            _item = new Exercise();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpImageOfVideo;
            _tmpImageOfVideo = _cursor.getString(_cursorIndexOfImageOfVideo);
            _item.setImageOfVideo(_tmpImageOfVideo);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final String _tmpAnimation;
            _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
            _item.setAnimation(_tmpAnimation);
            final Integer _tmpQuantity;
            // Checked with isNull first because getInt would turn NULL into a number. This keeps a
            // stored NULL quantity as null on the object.
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _item.setQuantity(_tmpQuantity);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping error does not leave the cursor open.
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
  public Observable<List<Exercise>> getAllByLevelId(final int levelId) {
    // IN already yields each exercise at most once, and DISTINCT drops any remaining full-row
    // duplicates. The type filter also leaves out rows whose type is NULL, since NULL != 'timeout'
    // is not true in SQL. Results are sorted by position, ascending.
    final String _sql = "Select distinct * from exercise where id in (Select exercise_id from exercise_approach where approach_id in (Select id from approaches where level_id = ?)) and type != 'timeout' order by position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, levelId);
    // All three tables are watched, so changing a link or an approach's level re-runs the query,
    // not only a change to exercise rows.
    return RxRoom.createObservable(__db, new String[]{"exercise","exercise_approach","approaches"}, new Callable<List<Exercise>>() {
      @Override
      public List<Exercise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfImageOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_image_url");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercise _item;
            _item = new Exercise();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpImageOfVideo;
            _tmpImageOfVideo = _cursor.getString(_cursorIndexOfImageOfVideo);
            _item.setImageOfVideo(_tmpImageOfVideo);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final String _tmpAnimation;
            _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
            _item.setAnimation(_tmpAnimation);
            final Integer _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _item.setQuantity(_tmpQuantity);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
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
  public Observable<Exercise> getById(final long id) {
    final String _sql = "Select * from exercise where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, but the mapping below reads the id column back with getInt.
    _statement.bindLong(_argIndex, id);
    // Emits again whenever the exercise table changes, even if this particular row did not.
    return RxRoom.createObservable(__db, new String[]{"exercise"}, new Callable<Exercise>() {
      @Override
      public Exercise call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfImageOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_image_url");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final Exercise _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Exercise();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _result.setVideo(_tmpVideo);
            final String _tmpImageOfVideo;
            _tmpImageOfVideo = _cursor.getString(_cursorIndexOfImageOfVideo);
            _result.setImageOfVideo(_tmpImageOfVideo);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _result.setImg(_tmpImg);
            final String _tmpAnimation;
            _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
            _result.setAnimation(_tmpAnimation);
            final Integer _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _result.setQuantity(_tmpQuantity);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
          } else {
            // A lookup that matches no row produces a null result.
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
