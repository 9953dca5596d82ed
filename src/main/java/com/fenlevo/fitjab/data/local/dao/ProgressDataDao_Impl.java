/*
 * Saves and reads training progress figures in the progress_data table through Room. A single
 * insert statement writes a whole row, replacing any row with the same id. The readers return
 * RxJava Observables that re-run their query whenever progress_data changes, and they read only
 * the first row the query returns.
 */
package com.fenlevo.fitjab.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlevo.fitjab.data.local.entity.ProgressData;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgressDataDao_Impl implements ProgressDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProgressData;

  public ProgressDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgressData = new EntityInsertionAdapter<ProgressData>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, with no nullif, so a second insert with the same id replaces
        // the earlier row instead of adding one.
        return "INSERT OR REPLACE INTO `progress_data`(`id`,`total_training_count`,`total_training_minutes`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgressData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTotalFinishedTrainingsCount());
        stmt.bindLong(3, value.getTotalFinishedTrainingMinutes());
      }
    };
  }

  @Override
  public void insert(final ProgressData progressData) {
    __db.beginTransaction();
    try {
      // Runs in its own transaction, so the row is committed only once the insert has finished
      // without throwing.
      __insertionAdapterOfProgressData.insert(progressData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<ProgressData> getProgressData() {
    final String _sql = "SELECT * from progress_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits again after every commit that touches progress_data, for example each call to insert
    // above.
    return RxRoom.createObservable(__db, new String[]{"progress_data"}, new Callable<ProgressData>() {
      @Override
      public ProgressData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalFinishedTrainingsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_training_count");
          final int _cursorIndexOfTotalFinishedTrainingMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_training_minutes");
          final ProgressData _result;
          // Only the first row is used. With no ORDER BY, which row comes first is not fixed when
          // the table holds more than one.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTotalFinishedTrainingsCount;
            _tmpTotalFinishedTrainingsCount = _cursor.getInt(_cursorIndexOfTotalFinishedTrainingsCount);
            final int _tmpTotalFinishedTrainingMinutes;
            _tmpTotalFinishedTrainingMinutes = _cursor.getInt(_cursorIndexOfTotalFinishedTrainingMinutes);
            _result = new ProgressData(_tmpId,_tmpTotalFinishedTrainingsCount,_tmpTotalFinishedTrainingMinutes);
          } else {
            // An empty table gives null here. Room's Observable skips a null result rather than
            // emitting it, so subscribers see nothing until a row exists.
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

  @Override
  public Observable<Integer> getTotalTrainingCount() {
    final String _sql = "SELECT total_training_count from progress_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, new String[]{"progress_data"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // The SELECT names a single column, so index 0 is that column. The result is null both
            // when the first row holds NULL and when the table is empty.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  @Override
  public Observable<Integer> getTotalTrainingMinutes() {
    // Works the same way as getTotalTrainingCount, but reads total_training_minutes, including the
    // null result for an empty table or a NULL value.
    final String _sql = "SELECT total_training_minutes from progress_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, new String[]{"progress_data"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
