/*
 * Stores and reads finished exercise records in the finished_exercise table through Room, with
 * each record's nested Exercise flattened into nine columns of the same row. The constructor
 * builds four statements against the shared RoomDatabase: an insert, a delete by key, a full-row
 * update and a delete of every row. Each write method runs its statement inside its own
 * transaction, so a failure partway through rolls the whole call back. The two readers return
 * RxJava Observables that re-run their query whenever Room reports a change to finished_exercise.
 * They turn each row back into a FinishedExercise, restoring a null Exercise when all of its
 * columns are NULL.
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
import com.fenlevo.fitjab.data.local.entity.FinishedExercise;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FinishedExerciseDao_Impl implements FinishedExerciseDao {
  // Every adapter, statement and query below runs against this database, so transactions and
  // table-change tracking for this DAO all go through one place.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFinishedExercise;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFinishedExercise;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFinishedExercise;

  // Holds one compiled DELETE that deleteAll borrows with acquire and hands back with release,
  // instead of compiling the SQL on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FinishedExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list and the placeholder order in the SQL must match the bind indexes 1 to 13
    // below one for one; adding a field to the entity means changing both.
    this.__insertionAdapterOfFinishedExercise = new EntityInsertionAdapter<FinishedExercise>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound finished_exercise_id of 0 into NULL, so a record whose id is
        // still 0 is written without an explicit key. Any other id goes in as given, and OR
        // REPLACE then overwrites an existing row with that key instead of failing.
        return "INSERT OR REPLACE INTO `finished_exercise`(`finished_exercise_id`,`finished_exercise_position`,`duration`,`finished_training_date`,`id`,`position`,`title`,`video_url`,`video_image_url`,`img`,`animation`,`quantity`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedExercise value) {
        stmt.bindLong(1, value.getFinishedExerciseId());
        stmt.bindLong(2, value.getFinishedExercisePosition());
        // duration is a nullable Long, so it needs a bindNull branch; finished_training_date is
        // read as a primitive long and is always bound as a number.
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDuration());
        }
        stmt.bindLong(4, value.getFinishedTrainingDate());
        // The Exercise is fetched once and its fields are spread over parameters 5 to 13, which
        // matches how the readers rebuild it from the same nine columns.
        final Exercise _tmpExercise = value.getExercise();
        if (_tmpExercise != null) {
          stmt.bindLong(5, _tmpExercise.getId());
          stmt.bindLong(6, _tmpExercise.getPosition());
          if (_tmpExercise.getTitle() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpExercise.getTitle());
          }
          if (_tmpExercise.getVideo() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpExercise.getVideo());
          }
          if (_tmpExercise.getImageOfVideo() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpExercise.getImageOfVideo());
          }
          if (_tmpExercise.getImg() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpExercise.getImg());
          }
          if (_tmpExercise.getAnimation() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpExercise.getAnimation());
          }
          if (_tmpExercise.getQuantity() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpExercise.getQuantity());
          }
          if (_tmpExercise.getType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpExercise.getType());
          }
        } else {
          // A missing Exercise stores NULL in all nine of its columns. The readers treat exactly
          // that all-NULL pattern as "no Exercise", so null survives a write and read round trip.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__deletionAdapterOfFinishedExercise = new EntityDeletionOrUpdateAdapter<FinishedExercise>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched. The other fields of the passed object are ignored, and an
        // object whose id has no row deletes nothing.
        return "DELETE FROM `finished_exercise` WHERE `finished_exercise_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedExercise value) {
        stmt.bindLong(1, value.getFinishedExerciseId());
      }
    };
    this.__updateAdapterOfFinishedExercise = new EntityDeletionOrUpdateAdapter<FinishedExercise>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement, unlike the insert's
        // OR REPLACE. The SET list rewrites every column, including the key itself.
        return "UPDATE OR ABORT `finished_exercise` SET `finished_exercise_id` = ?,`finished_exercise_position` = ?,`duration` = ?,`finished_training_date` = ?,`id` = ?,`position` = ?,`title` = ?,`video_url` = ?,`video_image_url` = ?,`img` = ?,`animation` = ?,`quantity` = ?,`type` = ? WHERE `finished_exercise_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedExercise value) {
        stmt.bindLong(1, value.getFinishedExerciseId());
        stmt.bindLong(2, value.getFinishedExercisePosition());
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDuration());
        }
        stmt.bindLong(4, value.getFinishedTrainingDate());
        final Exercise _tmpExercise = value.getExercise();
        if (_tmpExercise != null) {
          stmt.bindLong(5, _tmpExercise.getId());
          stmt.bindLong(6, _tmpExercise.getPosition());
          if (_tmpExercise.getTitle() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpExercise.getTitle());
          }
          if (_tmpExercise.getVideo() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpExercise.getVideo());
          }
          if (_tmpExercise.getImageOfVideo() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpExercise.getImageOfVideo());
          }
          if (_tmpExercise.getImg() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpExercise.getImg());
          }
          if (_tmpExercise.getAnimation() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpExercise.getAnimation());
          }
          if (_tmpExercise.getQuantity() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpExercise.getQuantity());
          }
          if (_tmpExercise.getType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpExercise.getType());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Parameter 14 feeds the WHERE clause. Because parameter 1 sets the key to the same value,
        // the key of an updated row never changes; an id with no matching row updates nothing.
        stmt.bindLong(14, value.getFinishedExerciseId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every finished exercise for every date is removed.
        final String _query = "Delete from finished_exercise";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FinishedExercise finishedExercise) {
    // setTransactionSuccessful has to run before endTransaction for the change to be committed. If
    // the adapter throws, the finally still ends the transaction and it rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFinishedExercise.insert(finishedExercise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<FinishedExercise> exercises) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so one failing row leaves none of the list stored.
      // An empty list runs no statement and commits nothing.
      __insertionAdapterOfFinishedExercise.insert(exercises);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FinishedExercise finishedExercise) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but this method drops that count, so a caller
      // can't tell whether a row was found.
      __deletionAdapterOfFinishedExercise.handle(finishedExercise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FinishedExercise exercise) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFinishedExercise.handle(exercise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<FinishedExercise> finishedExercises) {
    __db.beginTransaction();
    try {
      // Every object is updated inside the same transaction. If one update aborts, the earlier
      // ones in the list are rolled back too.
      __updateAdapterOfFinishedExercise.handleMultiple(finishedExercises);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction begins and is handed back in the
    // finally after the transaction ends, so it is released even when the delete throws.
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
  public Observable<List<FinishedExercise>> getAll() {
    final String _sql = "SELECT * from finished_exercise";
    // The query has no arguments. It is acquired once here and reused for each re-run of the
    // callable below, so it can't be released at the end of a single call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs once on subscribe and again after each commit that touches
    // finished_exercise, including those made by this DAO's own write methods. Each run emits a
    // fresh list.
    return RxRoom.createObservable(__db, new String[]{"finished_exercise"}, new Callable<List<FinishedExercise>>() {
      @Override
      public List<FinishedExercise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so the order of columns in SELECT * doesn't matter. A
          // missing column throws here rather than returning wrong data.
          final int _cursorIndexOfFinishedExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_exercise_id");
          final int _cursorIndexOfFinishedExercisePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_exercise_position");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFinishedTrainingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_training_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfImageOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_image_url");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // getCount sizes the list to the exact number of rows. An empty table gives an empty
          // list, not null.
          final List<FinishedExercise> _result = new ArrayList<FinishedExercise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinishedExercise _item;
            final int _tmpFinishedExerciseId;
            _tmpFinishedExerciseId = _cursor.getInt(_cursorIndexOfFinishedExerciseId);
            final int _tmpFinishedExercisePosition;
            _tmpFinishedExercisePosition = _cursor.getInt(_cursorIndexOfFinishedExercisePosition);
            final Long _tmpDuration;
            // A NULL duration stays null in the Long instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final long _tmpFinishedTrainingDate;
            _tmpFinishedTrainingDate = _cursor.getLong(_cursorIndexOfFinishedTrainingDate);
            final Exercise _tmpExercise;
            // Builds an Exercise unless all nine of its columns are NULL. A row written with a
            // null Exercise has all nine NULL and reads back as null. A row written with a real
            // Exercise always has numbers bound for id and position, so it reads back as an
            // Exercise even if its title and other text fields are NULL.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideo) && _cursor.isNull(_cursorIndexOfImageOfVideo) && _cursor.isNull(_cursorIndexOfImg) && _cursor.isNull(_cursorIndexOfAnimation) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfType))) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpVideo;
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
              final String _tmpImageOfVideo;
              _tmpImageOfVideo = _cursor.getString(_cursorIndexOfImageOfVideo);
              final String _tmpImg;
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
              final String _tmpAnimation;
              _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
              final Integer _tmpQuantity;
              // quantity is the only nullable number in Exercise, so it alone gets an explicit
              // NULL check. The text columns pass through getString, and id and position are read
              // straight into ints.
              if (_cursor.isNull(_cursorIndexOfQuantity)) {
                _tmpQuantity = null;
              } else {
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
              }
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              _tmpExercise = new Exercise(_tmpId,_tmpPosition,_tmpTitle,_tmpVideo,_tmpImageOfVideo,_tmpImg,_tmpAnimation,_tmpQuantity,_tmpType);
            }  else  {
              _tmpExercise = null;
            }
            _item = new FinishedExercise(_tmpFinishedExerciseId,_tmpFinishedExercisePosition,_tmpExercise,_tmpDuration,_tmpFinishedTrainingDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the shared query back when the callable object is finalized, because the Observable
      // may re-run it for as long as the callable is in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<FinishedExercise>> getByDate(final long date) {
    // Matches finished_training_date exactly, so only rows stored with the same long value are
    // returned; a different time in the same day gives no match.
    final String _sql = "Select * from finished_exercise where  finished_training_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date is bound once, when the Observable is built. Every re-run after a table change
    // repeats the query for that same date.
    _statement.bindLong(_argIndex, date);
    return RxRoom.createObservable(__db, new String[]{"finished_exercise"}, new Callable<List<FinishedExercise>>() {
      @Override
      public List<FinishedExercise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfFinishedExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_exercise_id");
          final int _cursorIndexOfFinishedExercisePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_exercise_position");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFinishedTrainingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_training_date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfImageOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_image_url");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<FinishedExercise> _result = new ArrayList<FinishedExercise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinishedExercise _item;
            final int _tmpFinishedExerciseId;
            _tmpFinishedExerciseId = _cursor.getInt(_cursorIndexOfFinishedExerciseId);
            final int _tmpFinishedExercisePosition;
            _tmpFinishedExercisePosition = _cursor.getInt(_cursorIndexOfFinishedExercisePosition);
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final long _tmpFinishedTrainingDate;
            _tmpFinishedTrainingDate = _cursor.getLong(_cursorIndexOfFinishedTrainingDate);
            final Exercise _tmpExercise;
            // Uses the same all-NULL rule as getAll to decide whether the row carries an Exercise.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVideo) && _cursor.isNull(_cursorIndexOfImageOfVideo) && _cursor.isNull(_cursorIndexOfImg) && _cursor.isNull(_cursorIndexOfAnimation) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfType))) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpVideo;
              _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
              final String _tmpImageOfVideo;
              _tmpImageOfVideo = _cursor.getString(_cursorIndexOfImageOfVideo);
              final String _tmpImg;
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
              final String _tmpAnimation;
              _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
              final Integer _tmpQuantity;
              if (_cursor.isNull(_cursorIndexOfQuantity)) {
                _tmpQuantity = null;
              } else {
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
              }
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              _tmpExercise = new Exercise(_tmpId,_tmpPosition,_tmpTitle,_tmpVideo,_tmpImageOfVideo,_tmpImg,_tmpAnimation,_tmpQuantity,_tmpType);
            }  else  {
              _tmpExercise = null;
            }
            _item = new FinishedExercise(_tmpFinishedExerciseId,_tmpFinishedExercisePosition,_tmpExercise,_tmpDuration,_tmpFinishedTrainingDate);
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
}
