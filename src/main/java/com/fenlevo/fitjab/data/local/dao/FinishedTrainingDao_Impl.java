/*
 * Stores and loads FinishedTraining objects in the finished_training table through Room, backing
 * the FinishedTraining DAO interface. The constructor builds three statement adapters (insert,
 * delete, update) and one shared delete-all statement, all tied to the same RoomDatabase. Each
 * write method wraps its adapter call in a transaction. Each read method builds a query and maps
 * every cursor row back into a FinishedTraining. An ExerciseLevel is flattened into fifteen
 * columns, and the exercise list is stored as one string through TrainingExerciseConverter. Reads
 * return an RxJava Observable, which reruns the query whenever the table is invalidated, or a
 * Single, which queries once per subscription.
 */
package com.fenlevo.fitjab.data.local.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlevo.fitjab.data.local.converter.TrainingExerciseConverter;
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel;
import com.fenlevo.fitjab.data.local.entity.FinishedTraining;
import com.fenlevo.fitjab.data.local.entity.TrainingExercise;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields below are declared as raw types, so calls through them would raise unchecked
 * warnings; this annotation silences those and deprecation warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FinishedTrainingDao_Impl implements FinishedTrainingDao {
  // Database handle shared by every adapter, shared statement and query in this class; all
  // transactions and cursors go through it.
  private final RoomDatabase __db;

  // Writes a FinishedTraining as one row; typed only as a raw adapter here, but the constructor
  // builds it for FinishedTraining values.
  private final EntityInsertionAdapter __insertionAdapterOfFinishedTraining;

  // Deletes the row whose date equals the object's date; the object's other fields play no part in
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFinishedTraining;

  // Rewrites every column of the row found by the object's date, binding 22 parameters: 21 values
  // plus the date again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFinishedTraining;

  // Holds the parameterless delete-all statement so deleteAll can reuse one compiled statement
  // through acquire and release instead of building SQL on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only creates the four helpers, each bound to the given database; no SQL runs until a DAO
  // method is called.
  public FinishedTrainingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method fills placeholders by position, so its indexes must follow the column order
    // in createQuery exactly.
    this.__insertionAdapterOfFinishedTraining = new EntityInsertionAdapter<FinishedTraining>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions follow this column list: date is 1, set_title 2, training_id 3,
        // duration 4, is_saved_in_service 5, training_exercises 6, then the fifteen level columns
        // from level_id at 7 to parent_locked at 21. OR REPLACE makes an insert that collides with
        // an existing row's unique key replace that row instead of failing.
        return "INSERT OR REPLACE INTO `finished_training`(`date`,`set_title`,`training_id`,`duration`,`is_saved_in_service`,`training_exercises`,`level_id`,`set_id`,`title`,`img`,`share_img`,`level_duration`,`level`,`description`,`inventory`,`position`,`is_not_free`,`is_new`,`intensity`,`isTokenValid`,`parent_locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedTraining value) {
        // Each nullable String goes through an explicit null check so that a null field is stored
        // as SQL NULL rather than passed to bindString.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        if (value.getSetTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSetTitle());
        }
        // The id is bound as a number with no null check; reads map it back from training_id.
        stmt.bindLong(3, value.getId());
        // Duration is a boxed Long and may be absent; NULL is kept distinct from 0 here, and the
        // readers restore null through an isNull check.
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDuration());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers turn any nonzero value back into true.
        _tmp = value.isSavedInService() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final String _tmp_1;
        // The whole exercise list collapses into one text column via the converter; if the
        // converter yields null, the column is stored as NULL.
        _tmp_1 = TrainingExerciseConverter.trainingExercisesToString(value.getTrainingExercises());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The level is read once into a local variable and then spread over columns 7 to 21, so
        // the row needs no separate table for it.
        final ExerciseLevel _tmpLevel = value.getLevel();
        if (_tmpLevel != null) {
          // Level id and set id are bound as plain numbers, so a present level always writes
          // non-null values here.
          stmt.bindLong(7, _tmpLevel.getId());
          stmt.bindLong(8, _tmpLevel.getExerciseSetId());
          if (_tmpLevel.getTitle() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLevel.getTitle());
          }
          if (_tmpLevel.getImg() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLevel.getImg());
          }
          if (_tmpLevel.getShareImg() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLevel.getShareImg());
          }
          // Level duration is written into level_duration, kept apart from the training's own
          // duration column 4.
          stmt.bindLong(12, _tmpLevel.getDuration());
          if (_tmpLevel.getLevel() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLevel.getLevel());
          }
          if (_tmpLevel.getDescription() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLevel.getDescription());
          }
          if (_tmpLevel.getInventory() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpLevel.getInventory());
          }
          // Position and the four flags below are always written as numbers when a level exists,
          // so a present level can never round-trip into an all-NULL set of columns.
          stmt.bindLong(16, _tmpLevel.getPosition());
          final int _tmp_2;
          // Flag converted to 1 or 0, as for is_saved_in_service.
          _tmp_2 = _tmpLevel.isNotFree() ? 1 : 0;
          stmt.bindLong(17, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpLevel.isNew() ? 1 : 0;
          stmt.bindLong(18, _tmp_3);
          if (_tmpLevel.getIntensity() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpLevel.getIntensity());
          }
          final int _tmp_4;
          _tmp_4 = _tmpLevel.isTokenValid() ? 1 : 0;
          stmt.bindLong(20, _tmp_4);
          final int _tmp_5;
          _tmp_5 = _tmpLevel.getParent_locked() ? 1 : 0;
          stmt.bindLong(21, _tmp_5);
        } else {
          // With no level, all fifteen level columns become NULL, which is exactly the state the
          // readers map back to a null level.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    // Deletion adapter; it uses a single parameter.
    this.__deletionAdapterOfFinishedTraining = new EntityDeletionOrUpdateAdapter<FinishedTraining>(__db) {
      @Override
      public String createQuery() {
        // Matching is by date alone; in SQL, date = NULL is never true, so an object with a null
        // date deletes nothing.
        return "DELETE FROM `finished_training` WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedTraining value) {
        // Binds the date as the only parameter, with NULL when it is absent.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
      }
    };
    // Update adapter; the SET list repeats the insert's column order, so indexes 1 to 21 mean the
    // same here as in the insert adapter.
    this.__updateAdapterOfFinishedTraining = new EntityDeletionOrUpdateAdapter<FinishedTraining>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and raise an error instead of
        // replacing rows. The row is located by the trailing date parameter, number 22.
        return "UPDATE OR ABORT `finished_training` SET `date` = ?,`set_title` = ?,`training_id` = ?,`duration` = ?,`is_saved_in_service` = ?,`training_exercises` = ?,`level_id` = ?,`set_id` = ?,`title` = ?,`img` = ?,`share_img` = ?,`level_duration` = ?,`level` = ?,`description` = ?,`inventory` = ?,`position` = ?,`is_not_free` = ?,`is_new` = ?,`intensity` = ?,`isTokenValid` = ?,`parent_locked` = ? WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FinishedTraining value) {
        // Parameters 1 to 21 are bound exactly as in the insert adapter; the two bind bodies must
        // stay in step with each other and with both column lists.
        if (value.getDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDate());
        }
        if (value.getSetTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSetTitle());
        }
        stmt.bindLong(3, value.getId());
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDuration());
        }
        final int _tmp;
        _tmp = value.isSavedInService() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final String _tmp_1;
        _tmp_1 = TrainingExerciseConverter.trainingExercisesToString(value.getTrainingExercises());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Same flattening of the level as on insert: fifteen values when present, fifteen NULLs
        // when absent.
        final ExerciseLevel _tmpLevel = value.getLevel();
        if (_tmpLevel != null) {
          stmt.bindLong(7, _tmpLevel.getId());
          stmt.bindLong(8, _tmpLevel.getExerciseSetId());
          if (_tmpLevel.getTitle() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLevel.getTitle());
          }
          if (_tmpLevel.getImg() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLevel.getImg());
          }
          if (_tmpLevel.getShareImg() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLevel.getShareImg());
          }
          stmt.bindLong(12, _tmpLevel.getDuration());
          if (_tmpLevel.getLevel() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLevel.getLevel());
          }
          if (_tmpLevel.getDescription() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLevel.getDescription());
          }
          if (_tmpLevel.getInventory() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpLevel.getInventory());
          }
          stmt.bindLong(16, _tmpLevel.getPosition());
          final int _tmp_2;
          _tmp_2 = _tmpLevel.isNotFree() ? 1 : 0;
          stmt.bindLong(17, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpLevel.isNew() ? 1 : 0;
          stmt.bindLong(18, _tmp_3);
          if (_tmpLevel.getIntensity() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpLevel.getIntensity());
          }
          final int _tmp_4;
          _tmp_4 = _tmpLevel.isTokenValid() ? 1 : 0;
          stmt.bindLong(20, _tmp_4);
          final int _tmp_5;
          _tmp_5 = _tmpLevel.getParent_locked() ? 1 : 0;
          stmt.bindLong(21, _tmp_5);
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Parameter 22 carries the same date as parameter 1, so an update finds the row by the
        // object's date and can never move a row to a different date.
        if (value.getDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDate());
        }
      }
    };
    // Shared statement with no parameters; acquire hands out one reusable compiled statement, and
    // release returns it for the next call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of finished_training is removed.
        final String _query = "Delete from finished_training";
        return _query;
      }
    };
  }

  // Runs inside a transaction: if the insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the write back.
  @Override
  public void insert(final FinishedTraining finishedTraining) {
    __db.beginTransaction();
    try {
      // Through INSERT OR REPLACE, a conflicting existing row is replaced rather than causing an
      // error.
      __insertionAdapterOfFinishedTraining.insert(finishedTraining);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list is written in one transaction, so either every row is stored or, when one
  // insert throws, none is; an empty list commits with no change.
  @Override
  public void insertAll(final List<FinishedTraining> finishedTraining) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFinishedTraining.insert(finishedTraining);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with this object's date; when no row matches, nothing changes and no error is
  // raised.
  @Override
  public void delete(final FinishedTraining finishedTraining) {
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which this method drops.
      __deletionAdapterOfFinishedTraining.handle(finishedTraining);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row with this object's date. No matching row means zero rows changed and no
  // error; a constraint failure aborts the statement, throws, and the transaction rolls back.
  @Override
  public void update(final FinishedTraining finishedTraining) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFinishedTraining.handle(finishedTraining);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction and released in the finally block after
  // endTransaction, so it goes back for reuse even when the delete throws.
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows; it is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Emits the full table as a list, and again after each write that invalidates finished_training,
  // for as long as the Observable is subscribed.
  @Override
  public Observable<List<FinishedTraining>> getAll() {
    final String _sql = "SELECT * from finished_training";
    // The statement is acquired once, outside the callable, and reused on every rerun; it is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes trigger a fresh query; only changes to
    // finished_training cause a new emission.
    return RxRoom.createObservable(__db, new String[]{"finished_training"}, new Callable<List<FinishedTraining>>() {
      @Override
      public List<FinishedTraining> call() throws Exception {
        // The cursor opens on the shared database each time the callable runs, so each emission
        // reflects the table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name on each run; if a column is missing,
          // getColumnIndexOrThrow throws, which fails the stream.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "set_title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSavedInService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved_in_service");
          final int _cursorIndexOfTrainingExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "training_exercises");
          // The _1 suffixes mark level columns whose names clash with training fields: _Id_1 is
          // level_id and, below, _Duration_1 is level_duration.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfExerciseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "set_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_duration");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsNotFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_free");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfTokenValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTokenValid");
          final int _cursorIndexOfParentLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_locked");
          // The list is sized to the row count up front; an empty table yields an empty list, not
          // an error.
          final List<FinishedTraining> _result = new ArrayList<FinishedTraining>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final FinishedTraining _item;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpSetTitle;
            _tmpSetTitle = _cursor.getString(_cursorIndexOfSetTitle);
            final int _tmpId;
            // training_id is read with getInt, so the id is held as a Java int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Long _tmpDuration;
            // Only duration keeps NULL apart from a number; the other numeric columns are read
            // directly.
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final boolean _tmpSavedInService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSavedInService);
            // Any nonzero value means true, so 1 becomes true and 0 becomes false.
            _tmpSavedInService = _tmp != 0;
            final List<TrainingExercise> _tmpTrainingExercises;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTrainingExercises);
            // The converter rebuilds the exercise list from the single stored string written by
            // trainingExercisesToString.
            _tmpTrainingExercises = TrainingExerciseConverter.stringToTrainingExercises(_tmp_1);
            final ExerciseLevel _tmpLevel;
            // The embedded level is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfExerciseSetId)
                && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImg)
                && _cursor.isNull(_cursorIndexOfShareImg) && _cursor.isNull(_cursorIndexOfDuration_1)
                && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfDescription)
                && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfPosition)
                && _cursor.isNull(_cursorIndexOfIsNotFree) && _cursor.isNull(_cursorIndexOfIsNew)
                && _cursor.isNull(_cursorIndexOfIntensity) && _cursor.isNull(_cursorIndexOfTokenValid)
                && _cursor.isNull(_cursorIndexOfParentLocked)) {
              _tmpLevel = null;
            } else {
              // A level exists when at least one level column is non-null; every field is then
              // filled through setters, straight from its column.
              _tmpLevel = new ExerciseLevel();
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _tmpLevel.setId(_tmpId_1);
              final int _tmpExerciseSetId;
              _tmpExerciseSetId = _cursor.getInt(_cursorIndexOfExerciseSetId);
              _tmpLevel.setExerciseSetId(_tmpExerciseSetId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpLevel.setTitle(_tmpTitle);
              final String _tmpImg;
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
              _tmpLevel.setImg(_tmpImg);
              final String _tmpShareImg;
              _tmpShareImg = _cursor.getString(_cursorIndexOfShareImg);
              _tmpLevel.setShareImg(_tmpShareImg);
              final long _tmpDuration_1;
              _tmpDuration_1 = _cursor.getLong(_cursorIndexOfDuration_1);
              _tmpLevel.setDuration(_tmpDuration_1);
              final String _tmpLevel_1;
              _tmpLevel_1 = _cursor.getString(_cursorIndexOfLevel);
              _tmpLevel.setLevel(_tmpLevel_1);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _tmpLevel.setDescription(_tmpDescription);
              final String _tmpInventory;
              _tmpInventory = _cursor.getString(_cursorIndexOfInventory);
              _tmpLevel.setInventory(_tmpInventory);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              _tmpLevel.setPosition(_tmpPosition);
              final boolean _tmpIsNotFree;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotFree);
              // The same nonzero-is-true rule applies to each of the four level flags.
              _tmpIsNotFree = _tmp_2 != 0;
              _tmpLevel.setNotFree(_tmpIsNotFree);
              final boolean _tmpIsNew;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_3 != 0;
              _tmpLevel.setNew(_tmpIsNew);
              final String _tmpIntensity;
              _tmpIntensity = _cursor.getString(_cursorIndexOfIntensity);
              _tmpLevel.setIntensity(_tmpIntensity);
              final boolean _tmpIsTokenValid;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfTokenValid);
              _tmpIsTokenValid = _tmp_4 != 0;
              _tmpLevel.setTokenValid(_tmpIsTokenValid);
              final boolean _tmpParent_locked;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfParentLocked);
              _tmpParent_locked = _tmp_5 != 0;
              _tmpLevel.setParent_locked(_tmpParent_locked);
            }
            // Constructor arguments follow a different order from the columns: date, set title,
            // id, level, duration, saved flag, exercises.
            _item = new FinishedTraining(_tmpDate,_tmpSetTitle,_tmpId,_tmpLevel,_tmpDuration,_tmpSavedInService,_tmpTrainingExercises);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it does not stay open when mapping or the
          // converter throws.
          _cursor.close();
        }
      }

      // finalize returns the shared statement to Room's pool once the callable can no longer be
      // reached, which ends its reuse across emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of a single row: each subscription runs the query once, and later writes trigger
  // nothing.
  @Override
  public Single<FinishedTraining> getLastFinishedTraining() {
    // The sort compares date as stored; for text that is character order, so the first row
    // returned is the one whose date string sorts highest.
    final String _sql = "SELECT * from finished_training order by date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<FinishedTraining>() {
      @Override
      public FinishedTraining call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "set_title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSavedInService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved_in_service");
          final int _cursorIndexOfTrainingExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "training_exercises");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfExerciseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "set_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_duration");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsNotFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_free");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfTokenValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTokenValid");
          final int _cursorIndexOfParentLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_locked");
          final FinishedTraining _result;
          // moveToFirst returns false when the table is empty, which leads to the null result and
          // the exception below.
          if(_cursor.moveToFirst()) {
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpSetTitle;
            _tmpSetTitle = _cursor.getString(_cursorIndexOfSetTitle);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final boolean _tmpSavedInService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSavedInService);
            _tmpSavedInService = _tmp != 0;
            final List<TrainingExercise> _tmpTrainingExercises;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTrainingExercises);
            _tmpTrainingExercises = TrainingExerciseConverter.stringToTrainingExercises(_tmp_1);
            final ExerciseLevel _tmpLevel;
            // The embedded level is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfExerciseSetId)
                && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImg)
                && _cursor.isNull(_cursorIndexOfShareImg) && _cursor.isNull(_cursorIndexOfDuration_1)
                && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfDescription)
                && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfPosition)
                && _cursor.isNull(_cursorIndexOfIsNotFree) && _cursor.isNull(_cursorIndexOfIsNew)
                && _cursor.isNull(_cursorIndexOfIntensity) && _cursor.isNull(_cursorIndexOfTokenValid)
                && _cursor.isNull(_cursorIndexOfParentLocked)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = new ExerciseLevel();
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _tmpLevel.setId(_tmpId_1);
              final int _tmpExerciseSetId;
              _tmpExerciseSetId = _cursor.getInt(_cursorIndexOfExerciseSetId);
              _tmpLevel.setExerciseSetId(_tmpExerciseSetId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpLevel.setTitle(_tmpTitle);
              final String _tmpImg;
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
              _tmpLevel.setImg(_tmpImg);
              final String _tmpShareImg;
              _tmpShareImg = _cursor.getString(_cursorIndexOfShareImg);
              _tmpLevel.setShareImg(_tmpShareImg);
              final long _tmpDuration_1;
              _tmpDuration_1 = _cursor.getLong(_cursorIndexOfDuration_1);
              _tmpLevel.setDuration(_tmpDuration_1);
              final String _tmpLevel_1;
              _tmpLevel_1 = _cursor.getString(_cursorIndexOfLevel);
              _tmpLevel.setLevel(_tmpLevel_1);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _tmpLevel.setDescription(_tmpDescription);
              final String _tmpInventory;
              _tmpInventory = _cursor.getString(_cursorIndexOfInventory);
              _tmpLevel.setInventory(_tmpInventory);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              _tmpLevel.setPosition(_tmpPosition);
              final boolean _tmpIsNotFree;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotFree);
              _tmpIsNotFree = _tmp_2 != 0;
              _tmpLevel.setNotFree(_tmpIsNotFree);
              final boolean _tmpIsNew;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_3 != 0;
              _tmpLevel.setNew(_tmpIsNew);
              final String _tmpIntensity;
              _tmpIntensity = _cursor.getString(_cursorIndexOfIntensity);
              _tmpLevel.setIntensity(_tmpIntensity);
              final boolean _tmpIsTokenValid;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfTokenValid);
              _tmpIsTokenValid = _tmp_4 != 0;
              _tmpLevel.setTokenValid(_tmpIsTokenValid);
              final boolean _tmpParent_locked;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfParentLocked);
              _tmpParent_locked = _tmp_5 != 0;
              _tmpLevel.setParent_locked(_tmpParent_locked);
            }
            // Built from one row only; LIMIT 1 ensures at most one row comes back.
            _result = new FinishedTraining(_tmpDate,_tmpSetTitle,_tmpId,_tmpLevel,_tmpDuration,_tmpSavedInService,_tmpTrainingExercises);
          } else {
            _result = null;
          }
          // An empty result makes the Single fail with EmptyResultSetException instead of emitting
          // a value, so subscribers must handle onError for an empty table.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed on both the success and the failure path, including when
          // EmptyResultSetException is thrown.
          _cursor.close();
        }
      }

      // Releases the statement when this callable is reclaimed, as in getAll.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches the row or rows with the given training_id and queries again whenever
  // finished_training is invalidated.
  @Override
  public Observable<FinishedTraining> getById(final int trainingId) {
    final String _sql = "Select * from finished_training where training_id = ?";
    // The statement reserves one argument slot, matching the single ? in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // trainingId is bound once when getById is called; every rerun reuses this binding, so the
    // Observable follows one id for its whole life.
    _statement.bindLong(_argIndex, trainingId);
    return RxRoom.createObservable(__db, new String[]{"finished_training"}, new Callable<FinishedTraining>() {
      @Override
      public FinishedTraining call() throws Exception {
        // Each rerun opens a fresh cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "set_title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSavedInService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved_in_service");
          final int _cursorIndexOfTrainingExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "training_exercises");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfExerciseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "set_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_duration");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsNotFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_free");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfTokenValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTokenValid");
          final int _cursorIndexOfParentLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_locked");
          final FinishedTraining _result;
          // Only the first row is mapped; with no ORDER BY, when several rows share the id, which
          // one comes first is up to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpSetTitle;
            _tmpSetTitle = _cursor.getString(_cursorIndexOfSetTitle);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final boolean _tmpSavedInService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSavedInService);
            _tmpSavedInService = _tmp != 0;
            final List<TrainingExercise> _tmpTrainingExercises;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTrainingExercises);
            _tmpTrainingExercises = TrainingExerciseConverter.stringToTrainingExercises(_tmp_1);
            final ExerciseLevel _tmpLevel;
            // The embedded level is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfExerciseSetId)
                && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImg)
                && _cursor.isNull(_cursorIndexOfShareImg) && _cursor.isNull(_cursorIndexOfDuration_1)
                && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfDescription)
                && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfPosition)
                && _cursor.isNull(_cursorIndexOfIsNotFree) && _cursor.isNull(_cursorIndexOfIsNew)
                && _cursor.isNull(_cursorIndexOfIntensity) && _cursor.isNull(_cursorIndexOfTokenValid)
                && _cursor.isNull(_cursorIndexOfParentLocked)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = new ExerciseLevel();
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _tmpLevel.setId(_tmpId_1);
              final int _tmpExerciseSetId;
              _tmpExerciseSetId = _cursor.getInt(_cursorIndexOfExerciseSetId);
              _tmpLevel.setExerciseSetId(_tmpExerciseSetId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpLevel.setTitle(_tmpTitle);
              final String _tmpImg;
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
              _tmpLevel.setImg(_tmpImg);
              final String _tmpShareImg;
              _tmpShareImg = _cursor.getString(_cursorIndexOfShareImg);
              _tmpLevel.setShareImg(_tmpShareImg);
              final long _tmpDuration_1;
              _tmpDuration_1 = _cursor.getLong(_cursorIndexOfDuration_1);
              _tmpLevel.setDuration(_tmpDuration_1);
              final String _tmpLevel_1;
              _tmpLevel_1 = _cursor.getString(_cursorIndexOfLevel);
              _tmpLevel.setLevel(_tmpLevel_1);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _tmpLevel.setDescription(_tmpDescription);
              final String _tmpInventory;
              _tmpInventory = _cursor.getString(_cursorIndexOfInventory);
              _tmpLevel.setInventory(_tmpInventory);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              _tmpLevel.setPosition(_tmpPosition);
              final boolean _tmpIsNotFree;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotFree);
              _tmpIsNotFree = _tmp_2 != 0;
              _tmpLevel.setNotFree(_tmpIsNotFree);
              final boolean _tmpIsNew;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_3 != 0;
              _tmpLevel.setNew(_tmpIsNew);
              final String _tmpIntensity;
              _tmpIntensity = _cursor.getString(_cursorIndexOfIntensity);
              _tmpLevel.setIntensity(_tmpIntensity);
              final boolean _tmpIsTokenValid;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfTokenValid);
              _tmpIsTokenValid = _tmp_4 != 0;
              _tmpLevel.setTokenValid(_tmpIsTokenValid);
              final boolean _tmpParent_locked;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfParentLocked);
              _tmpParent_locked = _tmp_5 != 0;
              _tmpLevel.setParent_locked(_tmpParent_locked);
            }
            // Mapped exactly as in getAll, using the same column and constructor order.
            _result = new FinishedTraining(_tmpDate,_tmpSetTitle,_tmpId,_tmpLevel,_tmpDuration,_tmpSavedInService,_tmpTrainingExercises);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the callable returns, whatever path it takes.
          _cursor.close();
        }
      }

      // The bound statement lives until this callable is reclaimed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot list of rows whose saved flag is off; each subscription queries once.
  @Override
  public Single<List<FinishedTraining>> getAllNonSavedTrainings() {
    // The filter targets the is_saved_in_service column, which the adapters write as 1 for true
    // and 0 for false.
    final String _sql = "Select * from finished_training where is_saved_in_service = '0'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<FinishedTraining>>() {
      @Override
      public List<FinishedTraining> call() throws Exception {
        // The cursor opens when the Single is subscribed, not when this method is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "set_title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSavedInService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved_in_service");
          final int _cursorIndexOfTrainingExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "training_exercises");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfExerciseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "set_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_duration");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsNotFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_free");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfTokenValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTokenValid");
          final int _cursorIndexOfParentLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_locked");
          // With no matching rows this yields an empty list, so the Single succeeds, unlike
          // getLastFinishedTraining.
          final List<FinishedTraining> _result = new ArrayList<FinishedTraining>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FinishedTraining _item;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpSetTitle;
            _tmpSetTitle = _cursor.getString(_cursorIndexOfSetTitle);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            final boolean _tmpSavedInService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSavedInService);
            // Rows read here still pass through the nonzero-is-true mapping, so the saved flag of
            // every returned object reflects the stored value.
            _tmpSavedInService = _tmp != 0;
            final List<TrainingExercise> _tmpTrainingExercises;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTrainingExercises);
            _tmpTrainingExercises = TrainingExerciseConverter.stringToTrainingExercises(_tmp_1);
            final ExerciseLevel _tmpLevel;
            // The embedded level is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfExerciseSetId)
                && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImg)
                && _cursor.isNull(_cursorIndexOfShareImg) && _cursor.isNull(_cursorIndexOfDuration_1)
                && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfDescription)
                && _cursor.isNull(_cursorIndexOfInventory) && _cursor.isNull(_cursorIndexOfPosition)
                && _cursor.isNull(_cursorIndexOfIsNotFree) && _cursor.isNull(_cursorIndexOfIsNew)
                && _cursor.isNull(_cursorIndexOfIntensity) && _cursor.isNull(_cursorIndexOfTokenValid)
                && _cursor.isNull(_cursorIndexOfParentLocked)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = new ExerciseLevel();
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              _tmpLevel.setId(_tmpId_1);
              final int _tmpExerciseSetId;
              _tmpExerciseSetId = _cursor.getInt(_cursorIndexOfExerciseSetId);
              _tmpLevel.setExerciseSetId(_tmpExerciseSetId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpLevel.setTitle(_tmpTitle);
              final String _tmpImg;
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
              _tmpLevel.setImg(_tmpImg);
              final String _tmpShareImg;
              _tmpShareImg = _cursor.getString(_cursorIndexOfShareImg);
              _tmpLevel.setShareImg(_tmpShareImg);
              final long _tmpDuration_1;
              _tmpDuration_1 = _cursor.getLong(_cursorIndexOfDuration_1);
              _tmpLevel.setDuration(_tmpDuration_1);
              final String _tmpLevel_1;
              _tmpLevel_1 = _cursor.getString(_cursorIndexOfLevel);
              _tmpLevel.setLevel(_tmpLevel_1);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _tmpLevel.setDescription(_tmpDescription);
              final String _tmpInventory;
              _tmpInventory = _cursor.getString(_cursorIndexOfInventory);
              _tmpLevel.setInventory(_tmpInventory);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              _tmpLevel.setPosition(_tmpPosition);
              final boolean _tmpIsNotFree;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotFree);
              _tmpIsNotFree = _tmp_2 != 0;
              _tmpLevel.setNotFree(_tmpIsNotFree);
              final boolean _tmpIsNew;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_3 != 0;
              _tmpLevel.setNew(_tmpIsNew);
              final String _tmpIntensity;
              _tmpIntensity = _cursor.getString(_cursorIndexOfIntensity);
              _tmpLevel.setIntensity(_tmpIntensity);
              final boolean _tmpIsTokenValid;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfTokenValid);
              _tmpIsTokenValid = _tmp_4 != 0;
              _tmpLevel.setTokenValid(_tmpIsTokenValid);
              final boolean _tmpParent_locked;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfParentLocked);
              _tmpParent_locked = _tmp_5 != 0;
              _tmpLevel.setParent_locked(_tmpParent_locked);
            }
            // Each row becomes a new FinishedTraining with its own exercise list and level.
            _item = new FinishedTraining(_tmpDate,_tmpSetTitle,_tmpId,_tmpLevel,_tmpDuration,_tmpSavedInService,_tmpTrainingExercises);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a converter failure still frees the cursor.
          _cursor.close();
        }
      }

      // Releases the statement once the callable is reclaimed, as in the other readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
