/*
 * Implements ExerciseApproachDao over Room for the exercise_approach table, which links an
 * approach to an exercise with a quantity and a position. Writes run through adapters and pooled
 * shared statements, each in its own transaction. Reads come back as RxJava Observables that rerun
 * when their tables change. Three of them return raw link rows, and two join with the exercise
 * table to return Exercise objects whose position and quantity come from the link row. The
 * level-wide delete reaches this table through approaches, so it depends on those approaches rows
 * still being present.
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
import com.fenlevo.fitjab.data.local.entity.ExerciseApproach;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseApproachDao_Impl implements ExerciseApproachDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExerciseApproach> __insertionAdapterOfExerciseApproach;

  private final EntityDeletionOrUpdateAdapter<ExerciseApproach> __deletionAdapterOfExerciseApproach;

  private final EntityDeletionOrUpdateAdapter<ExerciseApproach> __updateAdapterOfExerciseApproach;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExerciseAproachesByLevelId;

  // Every adapter and statement is created here against the one RoomDatabase, and Room compiles
  // each on first use.
  public ExerciseApproachDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExerciseApproach = new EntityInsertionAdapter<ExerciseApproach>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL for the id when the entity's id is 0, leaving the id to the
        // database. Any other id is inserted as given or, through OR REPLACE, replaces the row
        // that holds it.
        return "INSERT OR REPLACE INTO `exercise_approach` (`approach_id`,`exercise_id`,`quantity`,`position`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseApproach value) {
        // Binding indexes follow the column list above, so the id is index 5 even though it is the
        // key.
        stmt.bindLong(1, value.getApproachId());
        stmt.bindLong(2, value.getExerciseId());
        stmt.bindLong(3, value.getQuantity());
        stmt.bindLong(4, value.getPosition());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfExerciseApproach = new EntityDeletionOrUpdateAdapter<ExerciseApproach>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; quantity, position and the two foreign ids of the argument are not
        // compared.
        return "DELETE FROM `exercise_approach` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseApproach value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfExerciseApproach = new EntityDeletionOrUpdateAdapter<ExerciseApproach>(__db) {
      @Override
      public String createQuery() {
        // The id is bound to both SET and WHERE, at indexes 5 and 6, so the changed row keeps its
        // id, and an entity whose id has no row changes nothing.
        return "UPDATE OR ABORT `exercise_approach` SET `approach_id` = ?,`exercise_id` = ?,`quantity` = ?,`position` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseApproach value) {
        stmt.bindLong(1, value.getApproachId());
        stmt.bindLong(2, value.getExerciseId());
        stmt.bindLong(3, value.getQuantity());
        stmt.bindLong(4, value.getPosition());
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from exercise_approach";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExerciseAproachesByLevelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery selects the approaches of the level, so link rows are removed only while
        // those approaches rows exist. Run this before ApproachDao.deleteAllByLevelId for the same
        // level; otherwise the subquery matches nothing and the links stay. Example: level 5 with
        // approaches 10 and 11 removes every link whose approach_id is 10 or 11.
        final String _query = "Delete from exercise_approach where approach_id in (Select id from approaches where level_id = ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExerciseApproach approach) {
    __db.beginTransaction();
    try {
      // The single-entity insert commits only if the adapter call returns normally; otherwise
      // endTransaction rolls it back.
      __insertionAdapterOfExerciseApproach.insert(approach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is inserted in one transaction. The adapter only reads getId, so callers must
  // take the new ids from the returned list, which follows the order of the input.
  @Override
  public List<Long> insertAll(final List<ExerciseApproach> approaches) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfExerciseApproach.insertAndReturnIdsList(approaches);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ExerciseApproach approach) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfExerciseApproach.handle(approach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ExerciseApproach approach) {
    __db.beginTransaction();
    try {
      __updateAdapterOfExerciseApproach.handle(approach);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Removes every link row for all approaches and leaves the approaches table as it is.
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
  public void deleteAllExerciseAproachesByLevelId(final int levelId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExerciseAproachesByLevelId.acquire();
    int _argIndex = 1;
    // levelId binds to the one placeholder inside the subquery, before the transaction begins.
    _stmt.bindLong(_argIndex, levelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExerciseAproachesByLevelId.release(_stmt);
    }
  }

  @Override
  public Observable<List<ExerciseApproach>> getAll() {
    final String _sql = "SELECT * from exercise_approach";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only exercise_approach is observed, so changes to other tables do not rerun this query.
    return RxRoom.createObservable(__db, new String[]{"exercise_approach"}, new Callable<List<ExerciseApproach>>() {
      @Override
      public List<ExerciseApproach> call() throws Exception {
        // Each rerun opens a new cursor and closes it in finally, even when a column lookup
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfApproachId = CursorUtil.getColumnIndexOrThrow(_cursor, "approach_id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ExerciseApproach> _result = new ArrayList<ExerciseApproach>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseApproach _item;
            final int _tmpApproachId;
            _tmpApproachId = _cursor.getInt(_cursorIndexOfApproachId);
            final int _tmpExerciseId;
            _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            // The four-argument constructor leaves the id out, so it is set afterwards from the id
            // column. Without setId, each item would keep whatever id the constructor gives.
            _item = new ExerciseApproach(_tmpApproachId,_tmpExerciseId,_tmpQuantity,_tmpPosition);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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
  public Observable<List<ExerciseApproach>> getExerciseApproachByApproachlId(final int approachId) {
    // Rows are matched by approach_id and come back with no ORDER BY, so their position order is
    // not guaranteed.
    final String _sql = "Select * from exercise_approach where approach_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, approachId);
    return RxRoom.createObservable(__db, new String[]{"exercise_approach"}, new Callable<List<ExerciseApproach>>() {
      @Override
      public List<ExerciseApproach> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfApproachId = CursorUtil.getColumnIndexOrThrow(_cursor, "approach_id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ExerciseApproach> _result = new ArrayList<ExerciseApproach>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseApproach _item;
            final int _tmpApproachId;
            _tmpApproachId = _cursor.getInt(_cursorIndexOfApproachId);
            final int _tmpExerciseId;
            _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item = new ExerciseApproach(_tmpApproachId,_tmpExerciseId,_tmpQuantity,_tmpPosition);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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
  public Observable<List<ExerciseApproach>> getExerciseApproachByExerciseId(final int exerciseId) {
    // Lists every link that uses one exercise across all approaches, so an exercise used in
    // approaches 1 and 4 yields two items.
    final String _sql = "Select * from exercise_approach where exercise_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exerciseId);
    return RxRoom.createObservable(__db, new String[]{"exercise_approach"}, new Callable<List<ExerciseApproach>>() {
      @Override
      public List<ExerciseApproach> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfApproachId = CursorUtil.getColumnIndexOrThrow(_cursor, "approach_id");
          final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ExerciseApproach> _result = new ArrayList<ExerciseApproach>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseApproach _item;
            final int _tmpApproachId;
            _tmpApproachId = _cursor.getInt(_cursorIndexOfApproachId);
            final int _tmpExerciseId;
            _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item = new ExerciseApproach(_tmpApproachId,_tmpExerciseId,_tmpQuantity,_tmpPosition);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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
  public Observable<List<Exercise>> getExercisesAndTimeoutsByApproachId(final int approachId) {
    // Joins each link of the approach to its exercise, timeouts included, and orders them by the
    // link's position. Position and quantity come from exercise_approach, every other field from
    // exercise. Example: approach 3 with links at positions 1, 2 and 3 for a push-up, a timeout
    // and a squat emits those three exercises in that order, each carrying its link's quantity.
    final String _sql = "Select ex.id, exap.position, ex.title, ex.img, exap.quantity, ex.type, ex.animation, ex.video_url from exercise ex join exercise_approach exap on exap.exercise_id = ex.id where exap.approach_id = ? order by exap.position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, approachId);
    // Both joined tables are observed, so editing an exercise or a link reruns the query.
    return RxRoom.createObservable(__db, new String[]{"exercise","exercise_approach"}, new Callable<List<Exercise>>() {
      @Override
      public List<Exercise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column names come back unqualified, so id here is ex.id and position is exap.position;
          // the SELECT lists only one column of each name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          // An approach with no links gives an empty list rather than an error.
          final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Exercise _item;
            // Each Exercise is built empty and filled field by field from the eight selected
            // columns; any field that is not selected keeps its default.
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
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final Integer _tmpQuantity;
            // A NULL quantity stays a null Integer rather than whatever getInt would return for
            // NULL.
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _item.setQuantity(_tmpQuantity);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpAnimation;
            _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
            _item.setAnimation(_tmpAnimation);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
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
  public Observable<List<Exercise>> getExercisesByApproachId(final int approachId) {
    // Runs the same join as getExercisesAndTimeoutsByApproachId but drops rows whose type is
    // timeout; a NULL type also fails the != test and is dropped. Positions are not renumbered, so
    // the push-up, timeout and squat example yields the push-up at 1 and the squat at 3.
    final String _sql = "Select ex.id, exap.position, ex.title, ex.img, exap.quantity, ex.type, ex.video_url, ex.animation from exercise ex join exercise_approach exap on exap.exercise_id = ex.id where exap.approach_id = ? and ex.type != 'timeout' order by exap.position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, approachId);
    return RxRoom.createObservable(__db, new String[]{"exercise","exercise_approach"}, new Callable<List<Exercise>>() {
      @Override
      public List<Exercise> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // video_url and animation are selected in the opposite order to the query above, which
          // does not matter because columns are looked up by name.
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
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
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final Integer _tmpQuantity;
            // A NULL quantity maps to null here as well, so both join readers treat a missing
            // quantity the same way.
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            _item.setQuantity(_tmpQuantity);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(_tmpVideo);
            final String _tmpAnimation;
            _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
            _item.setAnimation(_tmpAnimation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is collected, because every rerun of the
      // observable shares that statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
