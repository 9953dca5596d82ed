/*
 * Stores and reads ExerciseLevel objects in the exercise_level SQLite table through Room. The
 * constructor prepares four write statements once (insert-or-replace, delete by level_id, update
 * by level_id, delete all), all tied to the one RoomDatabase held here. Each write method wraps
 * its statement in a begin, mark-successful, end transaction. Each read method binds its arguments
 * into a RoomSQLiteQuery and gives RxRoom a Callable that runs the query again whenever
 * exercise_level changes. The Callable copies each cursor row into a new ExerciseLevel, and the
 * four boolean fields are kept as 0/1 integers in both directions.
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

import com.fenlevo.fitjab.data.local.entity.ExerciseLevel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapters are held as raw types, so calls that pass an ExerciseLevel into them would raise
 * unchecked warnings without this.
 */
@SuppressWarnings("unchecked")
public final class ExerciseLevelDao_Impl implements ExerciseLevelDao {
  /**
   * The single database that every adapter, shared statement and query in this class runs against;
   * the write methods also use it to open and close transactions.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert and insertAll, so the INSERT text is
   * prepared from one place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExerciseLevel;

  /**
   * Used only by delete; it matches rows by level_id alone, so only the id of the passed object
   * matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExerciseLevel;

  /**
   * Used only by update; it rewrites every column of the row whose level_id equals the object's
   * id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfExerciseLevel;

  /**
   * One reusable compiled statement for deleteAll; acquire and release must be paired around each
   * use so the next caller can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all write statements up front; none of them touches the table until a DAO method is
   * called.
   */
  public ExerciseLevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means that when a new row hits a uniqueness conflict, SQLite deletes the old row
    // and inserts this one, so inserting an existing level overwrites it instead of failing.
    this.__insertionAdapterOfExerciseLevel = new EntityInsertionAdapter<ExerciseLevel>(__db) {
      @Override
      public String createQuery() {
        // The 15 placeholders follow this column order, and bind below must fill positions 1 to 15
        // in exactly the same order, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `exercise_level`(`level_id`,`set_id`,`title`,`img`,`share_img`,`level_duration`,`level`,`description`,`inventory`,`position`,`is_not_free`,`is_new`,`intensity`,`isTokenValid`,`parent_locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 15 placeholders from one ExerciseLevel: numeric fields go in directly, nullable
      // strings become SQL NULL when null, and booleans become 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseLevel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExerciseSetId());
        // bindString cannot take a null value, so each nullable text column checks first and binds
        // NULL instead; the same pattern repeats for img, share_img, level, description, inventory
        // and intensity.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        if (value.getShareImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShareImg());
        }
        // Duration is bound as a long and read back with getLong, so no narrowing happens on this
        // column.
        stmt.bindLong(6, value.getDuration());
        if (value.getLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevel());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getInventory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInventory());
        }
        stmt.bindLong(10, value.getPosition());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // treat any nonzero value as true.
        _tmp = value.isNotFree() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getIntensity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIntensity());
        }
        final int _tmp_2;
        _tmp_2 = value.isTokenValid() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        // Position 15 is the last placeholder, matching parent_locked, the last column in the
        // INSERT list.
        _tmp_3 = value.getParent_locked() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
      }
    };
    // handle runs this DELETE once for the given object; a row count of zero (no matching
    // level_id) is not treated as an error here.
    this.__deletionAdapterOfExerciseLevel = new EntityDeletionOrUpdateAdapter<ExerciseLevel>(__db) {
      @Override
      public String createQuery() {
        // Only the primary match key is bound, so the other fields of the passed object do not
        // affect which row is removed.
        return "DELETE FROM `exercise_level` WHERE `level_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseLevel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // OR ABORT makes a constraint violation during the update stop the statement and surface as an
    // exception, which the surrounding transaction in update then rolls back.
    this.__updateAdapterOfExerciseLevel = new EntityDeletionOrUpdateAdapter<ExerciseLevel>(__db) {
      @Override
      public String createQuery() {
        // There are 16 placeholders: 15 for the SET list plus one in the WHERE clause, so binding
        // must reach index 16.
        return "UPDATE OR ABORT `exercise_level` SET `level_id` = ?,`set_id` = ?,`title` = ?,`img` = ?,`share_img` = ?,`level_duration` = ?,`level` = ?,`description` = ?,`inventory` = ?,`position` = ?,`is_not_free` = ?,`is_new` = ?,`intensity` = ?,`isTokenValid` = ?,`parent_locked` = ? WHERE `level_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseLevel value) {
        // Positions 1 to 15 are bound the same way and in the same order as the insert binder; a
        // change to one binder needs the same change in the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExerciseSetId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        if (value.getShareImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShareImg());
        }
        stmt.bindLong(6, value.getDuration());
        if (value.getLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevel());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getInventory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInventory());
        }
        stmt.bindLong(10, value.getPosition());
        final int _tmp;
        _tmp = value.isNotFree() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getIntensity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIntensity());
        }
        final int _tmp_2;
        _tmp_2 = value.isTokenValid() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getParent_locked() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // The 16th placeholder is the WHERE key; since it uses the same id as position 1, the
        // update rewrites a row in place and never moves it to a different level_id.
        stmt.bindLong(16, value.getId());
      }
    };
    // The statement text has no arguments, so one compiled copy can be shared by every deleteAll
    // call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in exercise_level is removed.
        final String _query = "Delete from exercise_level";
        return _query;
      }
    };
  }

  /**
   * The transaction commits only if the adapter returns normally; if it throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back.
   */
  @Override
  public void insert(final ExerciseLevel exerciseLevel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfExerciseLevel.insert(exerciseLevel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one row id per input element in list order, all inserted inside a single transaction,
   * so either every element is written or, on an exception, none is.
   */
  @Override
  public List<Long> insertAll(final List<ExerciseLevel> exerciseLevels) {
    __db.beginTransaction();
    try {
      // Each element goes through the OR REPLACE statement, so duplicates within the list or with
      // existing rows overwrite earlier data instead of failing.
      List<Long> _result = __insertionAdapterOfExerciseLevel.insertAndReturnIdsList(exerciseLevels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not the insert threw; without the earlier success mark the whole batch is
      // rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose level_id equals the argument's id, inside its own transaction.
   */
  @Override
  public void delete(final ExerciseLevel exerciseLevels) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfExerciseLevel.handle(exerciseLevels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the row that has the same level_id; if no row matches, nothing changes.
   */
  @Override
  public void update(final ExerciseLevel exerciseLevel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfExerciseLevel.handle(exerciseLevel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table in one transaction using the shared compiled statement.
   */
  @Override
  public void deleteAll() {
    // Acquired before the transaction opens and released only after it ends, so the statement is
    // not handed to another caller while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Placed in finally so the shared statement is handed back even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Emits the full table ordered by position, then emits a fresh list each time Room reports that
   * exercise_level has changed.
   */
  @Override
  public Flowable<List<ExerciseLevel>> getAll() {
    final String _sql = "SELECT * from exercise_level order by position";
    // The second argument is the number of bind arguments, zero for this fixed query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells RxRoom which table changes should trigger a new run of call.
    return RxRoom.createFlowable(__db, new String[]{"exercise_level"}, new Callable<List<ExerciseLevel>>() {
      @Override
      public List<ExerciseLevel> call() throws Exception {
        // Runs the bound query on each emission and returns a cursor over all matching rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are looked up by column name once before the loop, so SELECT * works no matter
          // which order the columns come back in; a missing column throws instead of reading the
          // wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfExerciseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "set_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "level_duration");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsNotFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_free");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfIsTokenValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTokenValid");
          final int _cursorIndexOfParentLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_locked");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          final List<ExerciseLevel> _result = new ArrayList<ExerciseLevel>(_cursor.getCount());
          // moveToNext starts before the first row, so every row including the first is visited
          // exactly once.
          while(_cursor.moveToNext()) {
            final ExerciseLevel _item;
            _item = new ExerciseLevel();
            final int _tmpId;
            // level_id and set_id are read with getInt although they were bound as longs, so
            // stored values must fit in an int to come back unchanged.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpExerciseSetId;
            _tmpExerciseSetId = _cursor.getInt(_cursorIndexOfExerciseSetId);
            _item.setExerciseSetId(_tmpExerciseSetId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final String _tmpShareImg;
            _tmpShareImg = _cursor.getString(_cursorIndexOfShareImg);
            _item.setShareImg(_tmpShareImg);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpInventory;
            _tmpInventory = _cursor.getString(_cursorIndexOfInventory);
            _item.setInventory(_tmpInventory);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final boolean _tmpIsNotFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotFree);
            // Any nonzero stored value reads as true, for example 1 gives true and 0 gives false.
            _tmpIsNotFree = _tmp != 0;
            _item.setNotFree(_tmpIsNotFree);
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            _item.setNew(_tmpIsNew);
            final String _tmpIntensity;
            _tmpIntensity = _cursor.getString(_cursorIndexOfIntensity);
            _item.setIntensity(_tmpIntensity);
            final boolean _tmpIsTokenValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTokenValid);
            _tmpIsTokenValid = _tmp_2 != 0;
            _item.setTokenValid(_tmpIsTokenValid);
            final boolean _tmpParent_locked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfParentLocked);
            _tmpParent_locked = _tmp_3 != 0;
            _item.setParent_locked(_tmpParent_locked);
            // Rows are added in cursor order, which the ORDER BY position clause fixes for the
            // caller.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      // Returns the query object to Room's pool once this Callable is garbage collected, since the
      // same bound query is reused on every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one level by level_id and re-emits whenever exercise_level changes.
   */
  @Override
  public Observable<ExerciseLevel> getById(final int itemId) {
    final String _sql = "Select * from exercise_level where level_id = ?";
    // Allocates room for one bind argument, filled at index 1 below; SQLite argument indexes start
    // at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every re-run of call looks up the same level.
    _statement.bindLong(_argIndex, itemId);
    // createObservable re-runs call on each table change, just like the Flowable in getAll.
    return RxRoom.createObservable(__db, new String[]{"exercise_level"}, new Callable<ExerciseLevel>() {
      @Override
      public ExerciseLevel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfExerciseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "set_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "level_duration");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsNotFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_free");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfIsTokenValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTokenValid");
          final int _cursorIndexOfParentLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_locked");
          final ExerciseLevel _result;
          // Only the first matching row is mapped; when the query returns no rows, this branch is
          // skipped and the result is null.
          if(_cursor.moveToFirst()) {
            _result = new ExerciseLevel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpExerciseSetId;
            _tmpExerciseSetId = _cursor.getInt(_cursorIndexOfExerciseSetId);
            _result.setExerciseSetId(_tmpExerciseSetId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _result.setImg(_tmpImg);
            final String _tmpShareImg;
            _tmpShareImg = _cursor.getString(_cursorIndexOfShareImg);
            _result.setShareImg(_tmpShareImg);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpInventory;
            _tmpInventory = _cursor.getString(_cursorIndexOfInventory);
            _result.setInventory(_tmpInventory);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final boolean _tmpIsNotFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotFree);
            _tmpIsNotFree = _tmp != 0;
            _result.setNotFree(_tmpIsNotFree);
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            _result.setNew(_tmpIsNew);
            final String _tmpIntensity;
            _tmpIntensity = _cursor.getString(_cursorIndexOfIntensity);
            _result.setIntensity(_tmpIntensity);
            final boolean _tmpIsTokenValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTokenValid);
            _tmpIsTokenValid = _tmp_2 != 0;
            _result.setTokenValid(_tmpIsTokenValid);
            final boolean _tmpParent_locked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfParentLocked);
            _tmpParent_locked = _tmp_3 != 0;
            _result.setParent_locked(_tmpParent_locked);
          } else {
            // The no-match case; the method returns null here instead of throwing.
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

  /**
   * Lists the levels of one set, ordered by position, and re-emits on any change to
   * exercise_level.
   */
  @Override
  public Observable<List<ExerciseLevel>> getAllBySetId(final int exerciseSetId) {
    // The set_id filter is fixed when this method is called, while ORDER BY position keeps each
    // emitted list in display order.
    final String _sql = "Select * from exercise_level where set_id = ? order by position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // exerciseSetId is bound as a long, which holds any int value.
    _statement.bindLong(_argIndex, exerciseSetId);
    return RxRoom.createObservable(__db, new String[]{"exercise_level"}, new Callable<List<ExerciseLevel>>() {
      @Override
      public List<ExerciseLevel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfExerciseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "set_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "level_duration");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsNotFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_free");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfIsTokenValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTokenValid");
          final int _cursorIndexOfParentLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_locked");
          // No rows for the set gives an empty list, not null, on each emission.
          final List<ExerciseLevel> _result = new ArrayList<ExerciseLevel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseLevel _item;
            _item = new ExerciseLevel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpExerciseSetId;
            _tmpExerciseSetId = _cursor.getInt(_cursorIndexOfExerciseSetId);
            _item.setExerciseSetId(_tmpExerciseSetId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _item.setImg(_tmpImg);
            final String _tmpShareImg;
            _tmpShareImg = _cursor.getString(_cursorIndexOfShareImg);
            _item.setShareImg(_tmpShareImg);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpInventory;
            _tmpInventory = _cursor.getString(_cursorIndexOfInventory);
            _item.setInventory(_tmpInventory);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final boolean _tmpIsNotFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotFree);
            _tmpIsNotFree = _tmp != 0;
            _item.setNotFree(_tmpIsNotFree);
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            _item.setNew(_tmpIsNew);
            final String _tmpIntensity;
            _tmpIntensity = _cursor.getString(_cursorIndexOfIntensity);
            _item.setIntensity(_tmpIntensity);
            final boolean _tmpIsTokenValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTokenValid);
            _tmpIsTokenValid = _tmp_2 != 0;
            _item.setTokenValid(_tmpIsTokenValid);
            final boolean _tmpParent_locked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfParentLocked);
            _tmpParent_locked = _tmp_3 != 0;
            _item.setParent_locked(_tmpParent_locked);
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

  /**
   * Finds at most one level with the given title and re-emits on table changes.
   */
  @Override
  public Observable<ExerciseLevel> getByTitle(final String title) {
    // LIMIT 1 keeps the cursor to one row when several levels share a title; which of them comes
    // back is not fixed, since there is no ORDER BY.
    final String _sql = "Select * from exercise_level where title = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds SQL NULL, and since = never matches NULL in SQL, call then finds no row
    // and the result is null.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // The title bound above stays in the statement for every re-run triggered by a table change.
    return RxRoom.createObservable(__db, new String[]{"exercise_level"}, new Callable<ExerciseLevel>() {
      @Override
      public ExerciseLevel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfExerciseSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "set_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "share_img");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "level_duration");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "inventory");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsNotFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_not_free");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfIsTokenValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTokenValid");
          final int _cursorIndexOfParentLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_locked");
          final ExerciseLevel _result;
          // Reads only the single row allowed by LIMIT 1; an empty cursor falls through to the
          // null result below.
          if(_cursor.moveToFirst()) {
            _result = new ExerciseLevel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpExerciseSetId;
            _tmpExerciseSetId = _cursor.getInt(_cursorIndexOfExerciseSetId);
            _result.setExerciseSetId(_tmpExerciseSetId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpImg;
            _tmpImg = _cursor.getString(_cursorIndexOfImg);
            _result.setImg(_tmpImg);
            final String _tmpShareImg;
            _tmpShareImg = _cursor.getString(_cursorIndexOfShareImg);
            _result.setShareImg(_tmpShareImg);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpInventory;
            _tmpInventory = _cursor.getString(_cursorIndexOfInventory);
            _result.setInventory(_tmpInventory);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final boolean _tmpIsNotFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotFree);
            _tmpIsNotFree = _tmp != 0;
            _result.setNotFree(_tmpIsNotFree);
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            _result.setNew(_tmpIsNew);
            final String _tmpIntensity;
            _tmpIntensity = _cursor.getString(_cursorIndexOfIntensity);
            _result.setIntensity(_tmpIntensity);
            final boolean _tmpIsTokenValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTokenValid);
            _tmpIsTokenValid = _tmp_2 != 0;
            _result.setTokenValid(_tmpIsTokenValid);
            final boolean _tmpParent_locked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfParentLocked);
            _tmpParent_locked = _tmp_3 != 0;
            _result.setParent_locked(_tmpParent_locked);
          } else {
            // Reached when no row has this title, including every call with a null title.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other readers, the pooled query is released only when this Callable is
      // finalized, because every re-run reuses the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
