/*
 * Stores and reads one signed-in user record and its embedded login-token and purchase fields in
 * the SQLite table `user`, on top of Room's statement and adapter helpers. Whole-entity writes go
 * through three adapters, and field-level writes go through five shared statements; each write
 * binds its arguments and then runs inside its own database transaction. Reads map cursor columns
 * back into `User`, `AuthResponse` and `PurchaseData` objects. `getById` re-queries whenever the
 * `user` table changes. The other reads run once per subscription and signal an empty table, or a
 * null value, as an `EmptyResultSetException`. Several statements carry no WHERE clause, so they
 * assume the table holds at most one user.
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
import com.fenlevo.fitjab.data.local.entity.User;
import com.fenlevo.fitjab.data.pojo.PurchaseData;
import com.fenlevo.fitjab.data.remote.response.AuthResponse;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.concurrent.Callable;

/**
 * Each write method here opens its own transaction. Of the reads, one is a `Flowable` and five are
 * `Single`s, and each `Single` throws `EmptyResultSetException` rather than emitting null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The database that every adapter, shared statement and query below is bound to. It also
  // provides the transaction calls that wrap each write.
  private final RoomDatabase __db;

  // Writes a whole `User` across all sixteen columns. Its INSERT OR REPLACE makes SQLite delete a
  // row with a conflicting key and insert this one, instead of failing.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Removes one row matched only by the entity's `id`.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Rewrites all sixteen columns of the row whose `id` matches the entity.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Shared compiled statement for `updateUserData`. `acquire()` and `release()` bracket each use
  // so the one compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserData;

  // Shared statement that overwrites the seven purchase columns, used by `saveLastPurchase`.
  private final SharedSQLiteStatement __preparedStmtOfSaveLastPurchase;

  // Shared statement that sets the purchase-valid flag, used by `updatePurchaseStatus`.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseStatus;

  // Shared statement that writes the token pair for one email, used by `updateAccessToken`.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccessToken;

  // Shared statement that empties the `user` table, used by `deleteUser`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  // Builds each adapter and shared statement once against the same database, so every later call
  // reuses them instead of rebuilding SQL strings.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the placeholder positions: `bind` below must fill index 1
        // with `id`, 7 with `isPurchaseValid`, 8–9 with the token fields and 10–16 with the
        // purchase fields, in exactly this order.
        return "INSERT OR REPLACE INTO `user` (`id`,`user_id`,`email`,`name`,`password`,`avatar`,`isPurchaseValid`,`access_token`,`token_type`,`package_name`,`product_id`,`purchase_token`,`purchase_date`,`expired_date`,`subsription_title`,`price`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // `id` is a primitive, so it is always bound. `user_id` is nullable and gets an explicit
        // SQL NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUser_id());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers turn any
        // non-zero value back into true.
        _tmp = value.isPurchaseValid() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The login-token object is flattened into columns 8 and 9. A null object writes NULL into
        // both columns, which the readers later turn back into a null `AuthResponse`.
        final AuthResponse _tmpAuthData = value.getAuthData();
        if(_tmpAuthData != null) {
          if (_tmpAuthData.getAccessToken() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAuthData.getAccessToken());
          }
          if (_tmpAuthData.getTokenType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAuthData.getTokenType());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // The purchase object spreads over columns 10–16. The two dates are bound as plain longs
        // even when they are 0, so a purchase with only zero dates and null strings still reads
        // back as a non-null `PurchaseData`. A null purchase writes NULL into all seven columns.
        final PurchaseData _tmpPurchase = value.getPurchase();
        if(_tmpPurchase != null) {
          if (_tmpPurchase.getPackageName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpPurchase.getPackageName());
          }
          if (_tmpPurchase.getProductId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpPurchase.getProductId());
          }
          if (_tmpPurchase.getPurchaseToken() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPurchase.getPurchaseToken());
          }
          stmt.bindLong(13, _tmpPurchase.getPurchaseDate());
          stmt.bindLong(14, _tmpPurchase.getExpiredDate());
          if (_tmpPurchase.getSubsTitle() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPurchase.getSubsTitle());
          }
          if (_tmpPurchase.getPrice() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPurchase.getPrice());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Deletion binds only the `id`, so the other fields of the passed entity play no part in
        // which row goes.
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation. Placeholders 1–16 are the
        // new values and 17 is the WHERE key, so the entity's own `id` picks the row to rewrite.
        return "UPDATE OR ABORT `user` SET `id` = ?,`user_id` = ?,`email` = ?,`name` = ?,`password` = ?,`avatar` = ?,`isPurchaseValid` = ?,`access_token` = ?,`token_type` = ?,`package_name` = ?,`product_id` = ?,`purchase_token` = ?,`purchase_date` = ?,`expired_date` = ?,`subsription_title` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The same fields are bound in the same order as the insertion adapter, so the two methods
        // must be changed together.
        stmt.bindLong(1, value.getId());
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUser_id());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
        final int _tmp;
        _tmp = value.isPurchaseValid() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final AuthResponse _tmpAuthData = value.getAuthData();
        if(_tmpAuthData != null) {
          if (_tmpAuthData.getAccessToken() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAuthData.getAccessToken());
          }
          if (_tmpAuthData.getTokenType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAuthData.getTokenType());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final PurchaseData _tmpPurchase = value.getPurchase();
        if(_tmpPurchase != null) {
          if (_tmpPurchase.getPackageName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpPurchase.getPackageName());
          }
          if (_tmpPurchase.getProductId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpPurchase.getProductId());
          }
          if (_tmpPurchase.getPurchaseToken() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPurchase.getPurchaseToken());
          }
          stmt.bindLong(13, _tmpPurchase.getPurchaseDate());
          stmt.bindLong(14, _tmpPurchase.getExpiredDate());
          if (_tmpPurchase.getSubsTitle() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPurchase.getSubsTitle());
          }
          if (_tmpPurchase.getPrice() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPurchase.getPrice());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // `id` is bound a second time as the WHERE key. It equals the value set at index 1, so
        // `id` stays unchanged on the matched row.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfUpdateUserData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The update is keyed by email and can also rewrite `id`. If the bound email is NULL,
        // `email = NULL` is never true in SQL, so no row changes.
        final String _query = "Update user set id = ?, name = ?, password = ?, avatar = ? where email = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveLastPurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause, so it writes the purchase into every row of `user`.
        final String _query = "Update user set package_name = ?, product_id = ?, purchase_token = ?, purchase_date = ?, expired_date = ?, subsription_title = ?, price = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, the flag is set on every row.
        final String _query = "Update user set isPurchaseValid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccessToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is `token_type` and 2 is `access_token`, which is the reverse of the Java
        // parameter order in `updateAccessToken`.
        final String _query = "Update user set token_type = ?, access_token = ? where email = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows, whatever their id or email.
        final String _query = "Delete from user";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User userData) {
    // `setTransactionSuccessful` runs only if the insert returns normally. If it throws,
    // `endTransaction` in the `finally` block rolls the change back and the exception still
    // reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(userData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User userData) {
    __db.beginTransaction();
    try {
      // `handle` returns the number of rows deleted. It is dropped here, so deleting an entity
      // whose `id` is not stored does nothing and raises no error.
      __deletionAdapterOfUser.handle(userData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User userData) {
    __db.beginTransaction();
    try {
      // An entity whose `id` has no row updates nothing and raises no error. The row is not
      // inserted.
      __updateAdapterOfUser.handle(userData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserData(final int id, final String name, final String password,
      final String avatar, final String email) {
    // The shared statement is acquired before binding and released only in the `finally` block, so
    // it is handed back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserData.acquire();
    int _argIndex = 1;
    // Argument indexes follow the SQL order: id, name, password, avatar, then email as the WHERE
    // key.
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (password == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, password);
    }
    _argIndex = 4;
    if (avatar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatar);
    }
    _argIndex = 5;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    // Binding happens outside the transaction. Only the execution is covered, and it commits only
    // when `executeUpdateDelete` returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after `endTransaction`, so the statement is not handed to another caller
      // while this transaction is still open.
      __preparedStmtOfUpdateUserData.release(_stmt);
    }
  }

  @Override
  public void saveLastPurchase(final String packageName, final String productId,
      final String purchaseToken, final long purchaseDate, final long expiredDate,
      final String subsTitle, final String price) {
    // Arguments bind in SQL order. The three identifiers come first, then the two dates at 4 and
    // 5, then the title and price.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveLastPurchase.acquire();
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    _argIndex = 3;
    if (purchaseToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchaseToken);
    }
    _argIndex = 4;
    // The dates are primitive longs, so unlike the string arguments they can never be stored as
    // NULL through this method.
    _stmt.bindLong(_argIndex, purchaseDate);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, expiredDate);
    _argIndex = 6;
    if (subsTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subsTitle);
    }
    _argIndex = 7;
    if (price == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, price);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its shared slot whether the update succeeded or failed.
      __preparedStmtOfSaveLastPurchase.release(_stmt);
    }
  }

  @Override
  public void updatePurchaseStatus(final boolean isPurchaseValid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean becomes 1 or 0 to match how the adapters store it.
    _tmp = isPurchaseValid ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseStatus.release(_stmt);
    }
  }

  @Override
  public void updateAccessToken(final String token, final String tokenType, final String email) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccessToken.acquire();
    // `tokenType` is bound first to match the SQL's `token_type` placeholder, even though `token`
    // comes first in the parameter list.
    int _argIndex = 1;
    if (tokenType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tokenType);
    }
    _argIndex = 2;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 3;
    // A null email binds NULL, which matches no row, so the tokens stay as they were.
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAccessToken.release(_stmt);
    }
  }

  @Override
  public void deleteUser() {
    // No arguments are bound. The statement is just acquired, run inside a transaction and
    // released.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public Flowable<User> getById(final long id) {
    // Only the first row with this id is read, even though the SQL itself does not limit the row
    // count.
    final String _sql = "Select * from user where id = ?";
    // The query object is taken from Room's pool with room for one argument. It is held for the
    // Flowable's lifetime and returned by `finalize` below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // RxRoom reruns `call` each time the `user` table is reported changed, so subscribers receive
    // a fresh `User` after any write through this DAO.
    return RxRoom.createFlowable(__db, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name rather than position, and a missing column throws. The
          // `SELECT *` column order can therefore differ from the insert order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIsPurchaseValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseValid");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
          final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_date");
          final int _cursorIndexOfSubsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subsription_title");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final User _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // `id` is read with `getInt` although it is bound with `bindLong`, so stored values
            // beyond the int range would not survive the read.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpIsPurchaseValid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPurchaseValid);
            _tmpIsPurchaseValid = _tmp != 0;
            final AuthResponse _tmpAuthData;
            // An `AuthResponse` is built when at least one of the two token columns is non-NULL.
            // For example, a token of NULL with a type stored still produces an object whose token
            // is null. Only both columns NULL gives a null `AuthResponse`.
            if (! (_cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfTokenType))) {
              final String _tmpAccessToken;
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
              final String _tmpTokenType;
              _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
              _tmpAuthData = new AuthResponse(_tmpAccessToken,_tmpTokenType);
            }  else  {
              _tmpAuthData = null;
            }
            final PurchaseData _tmpPurchase;
            // `PurchaseData` is null only when all seven purchase columns are NULL. Since the
            // adapters always bind the dates as numbers for a non-null purchase, any purchase
            // written through them reads back as a non-null object.
            if (! (_cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfPurchaseToken) && _cursor.isNull(_cursorIndexOfPurchaseDate) && _cursor.isNull(_cursorIndexOfExpiredDate) && _cursor.isNull(_cursorIndexOfSubsTitle) && _cursor.isNull(_cursorIndexOfPrice))) {
              final String _tmpPackageName;
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              final String _tmpProductId;
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              final String _tmpPurchaseToken;
              _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
              final long _tmpPurchaseDate;
              _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
              final long _tmpExpiredDate;
              _tmpExpiredDate = _cursor.getLong(_cursorIndexOfExpiredDate);
              final String _tmpSubsTitle;
              _tmpSubsTitle = _cursor.getString(_cursorIndexOfSubsTitle);
              final String _tmpPrice;
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              _tmpPurchase = new PurchaseData(_tmpPackageName,_tmpProductId,_tmpPurchaseToken,_tmpPurchaseDate,_tmpExpiredDate,_tmpSubsTitle,_tmpPrice);
            }  else  {
              _tmpPurchase = null;
            }
            _result = new User(_tmpId,_tmpUser_id,_tmpEmail,_tmpName,_tmpPassword,_tmpAvatar,_tmpAuthData,_tmpPurchase,_tmpIsPurchaseValid);
          } else {
            // With no matching row, `call` returns null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is garbage-collected, since the Flowable may
        // run the same query many times.
        _statement.release();
      }
    });
  }

  @Override
  public Single<String> getAccessToken() {
    // SQLite's `||` concatenates with a single space. For example, type "Bearer" and token "abc"
    // yield "Bearer abc". If either column is NULL, the whole expression is NULL.
    final String _sql = "Select token_type || ' ' || access_token from user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        // `Single.fromCallable` runs this on each subscription, so the token is read at subscribe
        // time, not when `getAccessToken` is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            // The single computed column has no name to look up, so it is read by position 0.
            _tmp = _cursor.getString(0);
            _result = _tmp;
          } else {
            _result = null;
          }
          // A missing row and a NULL concatenation both end here. A user without a stored token
          // type therefore makes the Single fail instead of emitting a partial string.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Single<String> getUserName() {
    // Reads `name` from the first row returned. With several rows, SQLite does not guarantee which
    // one that is.
    final String _sql = "Select name from user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          // A stored NULL name is treated the same as an empty table and fails the Single.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Single<User> getUser() {
    // `limit 1` restricts the query itself to one row, unlike `getById`, which only stops reading
    // after the first.
    final String _sql = "SELECT * from user limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfIsPurchaseValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseValid");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
          final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_date");
          final int _cursorIndexOfSubsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subsription_title");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final User _result;
          // The mapping below follows the same rules as `getById`, including when the embedded
          // token and purchase objects become null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final boolean _tmpIsPurchaseValid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPurchaseValid);
            _tmpIsPurchaseValid = _tmp != 0;
            final AuthResponse _tmpAuthData;
            if (! (_cursor.isNull(_cursorIndexOfAccessToken) && _cursor.isNull(_cursorIndexOfTokenType))) {
              final String _tmpAccessToken;
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
              final String _tmpTokenType;
              _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
              _tmpAuthData = new AuthResponse(_tmpAccessToken,_tmpTokenType);
            }  else  {
              _tmpAuthData = null;
            }
            final PurchaseData _tmpPurchase;
            if (! (_cursor.isNull(_cursorIndexOfPackageName) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfPurchaseToken) && _cursor.isNull(_cursorIndexOfPurchaseDate) && _cursor.isNull(_cursorIndexOfExpiredDate) && _cursor.isNull(_cursorIndexOfSubsTitle) && _cursor.isNull(_cursorIndexOfPrice))) {
              final String _tmpPackageName;
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              final String _tmpProductId;
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              final String _tmpPurchaseToken;
              _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
              final long _tmpPurchaseDate;
              _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
              final long _tmpExpiredDate;
              _tmpExpiredDate = _cursor.getLong(_cursorIndexOfExpiredDate);
              final String _tmpSubsTitle;
              _tmpSubsTitle = _cursor.getString(_cursorIndexOfSubsTitle);
              final String _tmpPrice;
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              _tmpPurchase = new PurchaseData(_tmpPackageName,_tmpProductId,_tmpPurchaseToken,_tmpPurchaseDate,_tmpExpiredDate,_tmpSubsTitle,_tmpPrice);
            }  else  {
              _tmpPurchase = null;
            }
            _result = new User(_tmpId,_tmpUser_id,_tmpEmail,_tmpName,_tmpPassword,_tmpAvatar,_tmpAuthData,_tmpPurchase,_tmpIsPurchaseValid);
          } else {
            _result = null;
          }
          // Unlike the `Flowable` in `getById`, an empty table becomes an error instead of a null
          // result.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back once the callable can no longer be subscribed again.
        _statement.release();
      }
    });
  }

  @Override
  public Single<PurchaseData> getLastPurchase() {
    // The query has no LIMIT and no WHERE clause. Only the first row returned is used.
    final String _sql = "Select package_name, product_id, purchase_token, purchase_date, expired_date, subsription_title, price from user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<PurchaseData>() {
      @Override
      public PurchaseData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
          final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_date");
          final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_date");
          final int _cursorIndexOfSubsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subsription_title");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final PurchaseData _result;
          // Unlike the full-user readers, this maps a present row into a `PurchaseData` even when
          // every purchase column is NULL, with no all-NULL check.
          if(_cursor.moveToFirst()) {
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpPurchaseToken;
            _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
            final long _tmpPurchaseDate;
            _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
            final long _tmpExpiredDate;
            _tmpExpiredDate = _cursor.getLong(_cursorIndexOfExpiredDate);
            final String _tmpSubsTitle;
            _tmpSubsTitle = _cursor.getString(_cursorIndexOfSubsTitle);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            _result = new PurchaseData(_tmpPackageName,_tmpProductId,_tmpPurchaseToken,_tmpPurchaseDate,_tmpExpiredDate,_tmpSubsTitle,_tmpPrice);
          } else {
            _result = null;
          }
          // Only an empty table reaches this exception, because a present row always yields an
          // object.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Single<Boolean> isUserPurchaseTokenValid() {
    // Reads the purchase-valid flag from the first row, with no filter.
    final String _sql = "Select isPurchaseValid from user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The column is read as a nullable `Integer`, so a stored NULL becomes a null
            // `Boolean`, and 0 versus non-zero becomes false versus true.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          // Both an empty table and a NULL flag fail the Single here. Callers cannot treat a
          // missing value as false.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when the callable is collected. It can be subscribed many
        // times before that.
        _statement.release();
      }
    });
  }
}
