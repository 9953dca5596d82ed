/*
 * Defines and opens the app's local SQLite store through Room. It creates nine tables for exercise
 * sets, levels, approaches, exercises, the user, finished trainings and exercises, and progress
 * totals. createOpenHelper wires a RoomOpenHelper delegate that builds the tables on first
 * creation, validates every table after a migration and turns on foreign keys on each open.
 * createInvalidationTracker, dropAllTables and clearAllTables each repeat the same table list, so
 * a table added in one place must be added in all of them. Each DAO accessor builds its
 * implementation once per database instance and hands it this object.
 */
package com.fenlevo.fitjab.data.local;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenlevo.fitjab.data.local.dao.ApproachDao;
import com.fenlevo.fitjab.data.local.dao.ApproachDao_Impl;
import com.fenlevo.fitjab.data.local.dao.ExerciseApproachDao;
import com.fenlevo.fitjab.data.local.dao.ExerciseApproachDao_Impl;
import com.fenlevo.fitjab.data.local.dao.ExerciseDao;
import com.fenlevo.fitjab.data.local.dao.ExerciseDao_Impl;
import com.fenlevo.fitjab.data.local.dao.ExerciseLevelDao;
import com.fenlevo.fitjab.data.local.dao.ExerciseLevelDao_Impl;
import com.fenlevo.fitjab.data.local.dao.ExerciseSetDao;
import com.fenlevo.fitjab.data.local.dao.ExerciseSetDao_Impl;
import com.fenlevo.fitjab.data.local.dao.FinishedExerciseDao;
import com.fenlevo.fitjab.data.local.dao.FinishedExerciseDao_Impl;
import com.fenlevo.fitjab.data.local.dao.FinishedTrainingDao;
import com.fenlevo.fitjab.data.local.dao.FinishedTrainingDao_Impl;
import com.fenlevo.fitjab.data.local.dao.ProgressDataDao;
import com.fenlevo.fitjab.data.local.dao.ProgressDataDao_Impl;
import com.fenlevo.fitjab.data.local.dao.UserDao;
import com.fenlevo.fitjab.data.local.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete Room database. Table names and column shapes appear in several places here (create,
 * drop, validate, invalidation, clear), and they must stay identical across all of them.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so the double-checked locking in its accessor publishes a fully
   * constructed instance to other threads. A null value means that DAO has not been requested yet.
   */
  private volatile ExerciseSetDao _exerciseSetDao;

  private volatile ExerciseLevelDao _exerciseLevelDao;

  private volatile ExerciseDao _exerciseDao;

  private volatile UserDao _userDao;

  private volatile ApproachDao _approachDao;

  private volatile ExerciseApproachDao _exerciseApproachDao;

  private volatile FinishedTrainingDao _finishedTrainingDao;

  private volatile FinishedExerciseDao _finishedExerciseDao;

  private volatile ProgressDataDao _progressDataDao;

  /**
   * Called by Room when the database is built. It returns the SQLite open helper that runs the
   * delegate's create, open and migration hooks.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 4. The first hash string must equal the one
    // createAllTables writes into room_master_table, because RoomOpenHelper checks the stored
    // value against it when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs only when the database file is new. It creates parent tables before the child tables
      // whose foreign keys point at them.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // exercise_set has a caller-supplied integer id with no AUTOINCREMENT, so inserts must
        // provide the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_set` (`id` INTEGER NOT NULL, `img` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `position` INTEGER NOT NULL, `lock` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Deleting an exercise_set row cascades to its levels once foreign keys are on. For
        // example, deleting set id 5 removes every exercise_level with set_id 5, then their
        // approaches, then those approaches' exercise_approach rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_level` (`level_id` INTEGER NOT NULL, `set_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `img` TEXT NOT NULL, `share_img` TEXT NOT NULL, `level_duration` INTEGER NOT NULL, `level` TEXT NOT NULL, `description` TEXT NOT NULL, `inventory` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_not_free` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `intensity` TEXT NOT NULL, `isTokenValid` INTEGER NOT NULL, `parent_locked` INTEGER NOT NULL, PRIMARY KEY(`level_id`), FOREIGN KEY(`set_id`) REFERENCES `exercise_set`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign-key column so cascading deletes and lookups by set_id need no full
        // scan of exercise_level.
        _db.execSQL("CREATE  INDEX `index_exercise_level_set_id` ON `exercise_level` (`set_id`)");
        // approaches belong to one level through level_id and are removed with it via ON DELETE
        // CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `approaches` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `level_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`level_id`) REFERENCES `exercise_level`(`level_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_approaches_level_id` ON `approaches` (`level_id`)");
        // exercise has no foreign keys, so exercise rows survive deletion of the sets, levels and
        // approaches that reference them. The media columns and quantity are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `video_url` TEXT, `video_image_url` TEXT, `img` TEXT, `animation` TEXT, `quantity` INTEGER, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // user is keyed by its own id column, separate from the nullable user_id column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `user_id` INTEGER, `email` TEXT, `name` TEXT, `password` TEXT, `avatar` TEXT, `isPurchaseValid` INTEGER NOT NULL, `access_token` TEXT, `token_type` TEXT, `package_name` TEXT, `product_id` TEXT, `purchase_token` TEXT, `purchase_date` INTEGER, `expired_date` INTEGER, `subsription_title` TEXT, `price` TEXT, PRIMARY KEY(`id`))");
        // exercise_approach gets its id from SQLite's AUTOINCREMENT. exercise_id carries no
        // foreign key, while approach_id cascades from approaches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_approach` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `approach_id` INTEGER NOT NULL, `exercise_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `position` INTEGER NOT NULL, FOREIGN KEY(`approach_id`) REFERENCES `approaches`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_exercise_approach_approach_id` ON `exercise_approach` (`approach_id`)");
        // finished_training is keyed by its TEXT date, so two trainings with the same date string
        // cannot coexist. Its trailing columns repeat the exercise_level columns rather than
        // referencing that table, so the row keeps its level data after the level is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `finished_training` (`date` TEXT NOT NULL, `set_title` TEXT NOT NULL, `training_id` INTEGER NOT NULL, `duration` INTEGER, `is_saved_in_service` INTEGER NOT NULL, `training_exercises` TEXT NOT NULL, `level_id` INTEGER NOT NULL, `set_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `img` TEXT NOT NULL, `share_img` TEXT NOT NULL, `level_duration` INTEGER NOT NULL, `level` TEXT NOT NULL, `description` TEXT NOT NULL, `inventory` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_not_free` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `intensity` TEXT NOT NULL, `isTokenValid` INTEGER NOT NULL, `parent_locked` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE  INDEX `index_finished_training_date` ON `finished_training` (`date`)");
        // finished_exercise rows are tied to a finished_training through finished_training_date
        // and disappear when that training is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `finished_exercise` (`finished_exercise_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `finished_exercise_position` INTEGER NOT NULL, `duration` INTEGER, `finished_training_date` INTEGER NOT NULL, `id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `title` TEXT NOT NULL, `video_url` TEXT, `video_image_url` TEXT, `img` TEXT, `animation` TEXT, `quantity` INTEGER, `type` TEXT NOT NULL, FOREIGN KEY(`finished_training_date`) REFERENCES `finished_training`(`date`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_finished_exercise_finished_exercise_id` ON `finished_exercise` (`finished_exercise_id`)");
        _db.execSQL("CREATE  INDEX `index_finished_exercise_finished_training_date` ON `finished_exercise` (`finished_training_date`)");
        // progress_data holds the running totals keyed by id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `progress_data` (`id` INTEGER NOT NULL, `total_training_count` INTEGER NOT NULL, `total_training_minutes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table records the schema identity hash in a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the bookkeeping table at one row even if this statement runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e090dd466345c78d1b3890e4ab6cdbeb\")");
      }

      // Drops the nine app tables but not room_master_table. Room calls it when it rebuilds the
      // schema destructively.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `exercise_set`");
        _db.execSQL("DROP TABLE IF EXISTS `exercise_level`");
        _db.execSQL("DROP TABLE IF EXISTS `approaches`");
        _db.execSQL("DROP TABLE IF EXISTS `exercise`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `exercise_approach`");
        _db.execSQL("DROP TABLE IF EXISTS `finished_training`");
        _db.execSQL("DROP TABLE IF EXISTS `finished_exercise`");
        _db.execSQL("DROP TABLE IF EXISTS `progress_data`");
      }

      // Forwards creation to every registered RoomDatabase.Callback, in registration order, after
      // the tables exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. mDatabase must be set first because the rest of RoomDatabase works
      // through it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before user callbacks run, so observers can
        // later be told which of the tracked tables changed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS synchronisation triggers before migrations alter tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations. For each table it builds the expected TableInfo, reads the real one
      // from the file and throws IllegalStateException on the first mismatch. Any change to a
      // CREATE statement above must be mirrored here, or migrated databases will fail to open.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count, 7 here, matching the seven columns
        // of exercise_set.
        final HashMap<String, TableInfo.Column> _columnsExerciseSet = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, type affinity, NOT NULL flag and primary-key position. Here
        // id is 1 because it is the only key column, and every other column is 0.
        _columnsExerciseSet.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExerciseSet.put("img", new TableInfo.Column("img", "TEXT", true, 0));
        _columnsExerciseSet.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsExerciseSet.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsExerciseSet.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsExerciseSet.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0));
        _columnsExerciseSet.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0));
        // exercise_set has no foreign keys and no indices, so both expected sets are empty and an
        // existing table with either would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseSet = new TableInfo("exercise_set", _columnsExerciseSet, _foreignKeysExerciseSet, _indicesExerciseSet);
        // TableInfo.read queries the database's own schema for the named table, so the comparison
        // reflects what the migration actually produced.
        final TableInfo _existingExerciseSet = TableInfo.read(_db, "exercise_set");
        // TableInfo.equals compares name, columns, foreign keys and indices, which makes a single
        // missing index enough to throw.
        if (! _infoExerciseSet.equals(_existingExerciseSet)) {
          throw new IllegalStateException("Migration didn't properly handle exercise_set(com.fenlevo.fitjab.data.local.entity.ExerciseSet).\n"
                  + " Expected:\n" + _infoExerciseSet + "\n"
                  + " Found:\n" + _existingExerciseSet);
        }
        final HashMap<String, TableInfo.Column> _columnsExerciseLevel = new HashMap<String, TableInfo.Column>(15);
        _columnsExerciseLevel.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 1));
        _columnsExerciseLevel.put("set_id", new TableInfo.Column("set_id", "INTEGER", true, 0));
        _columnsExerciseLevel.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsExerciseLevel.put("img", new TableInfo.Column("img", "TEXT", true, 0));
        _columnsExerciseLevel.put("share_img", new TableInfo.Column("share_img", "TEXT", true, 0));
        _columnsExerciseLevel.put("level_duration", new TableInfo.Column("level_duration", "INTEGER", true, 0));
        _columnsExerciseLevel.put("level", new TableInfo.Column("level", "TEXT", true, 0));
        _columnsExerciseLevel.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsExerciseLevel.put("inventory", new TableInfo.Column("inventory", "TEXT", true, 0));
        _columnsExerciseLevel.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsExerciseLevel.put("is_not_free", new TableInfo.Column("is_not_free", "INTEGER", true, 0));
        _columnsExerciseLevel.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
        _columnsExerciseLevel.put("intensity", new TableInfo.Column("intensity", "TEXT", true, 0));
        _columnsExerciseLevel.put("isTokenValid", new TableInfo.Column("isTokenValid", "INTEGER", true, 0));
        _columnsExerciseLevel.put("parent_locked", new TableInfo.Column("parent_locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseLevel = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. They must match the clause in the CREATE statement
        // exactly.
        _foreignKeysExerciseLevel.add(new TableInfo.ForeignKey("exercise_set", "CASCADE", "NO ACTION", Arrays.asList("set_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExerciseLevel = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and columns. The name must equal the one used in
        // the CREATE INDEX statement.
        _indicesExerciseLevel.add(new TableInfo.Index("index_exercise_level_set_id", false, Arrays.asList("set_id")));
        final TableInfo _infoExerciseLevel = new TableInfo("exercise_level", _columnsExerciseLevel, _foreignKeysExerciseLevel, _indicesExerciseLevel);
        final TableInfo _existingExerciseLevel = TableInfo.read(_db, "exercise_level");
        if (! _infoExerciseLevel.equals(_existingExerciseLevel)) {
          throw new IllegalStateException("Migration didn't properly handle exercise_level(com.fenlevo.fitjab.data.local.entity.ExerciseLevel).\n"
                  + " Expected:\n" + _infoExerciseLevel + "\n"
                  + " Found:\n" + _existingExerciseLevel);
        }
        final HashMap<String, TableInfo.Column> _columnsApproaches = new HashMap<String, TableInfo.Column>(3);
        _columnsApproaches.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsApproaches.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsApproaches.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApproaches = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysApproaches.add(new TableInfo.ForeignKey("exercise_level", "CASCADE", "NO ACTION", Arrays.asList("level_id"), Arrays.asList("level_id")));
        final HashSet<TableInfo.Index> _indicesApproaches = new HashSet<TableInfo.Index>(1);
        _indicesApproaches.add(new TableInfo.Index("index_approaches_level_id", false, Arrays.asList("level_id")));
        final TableInfo _infoApproaches = new TableInfo("approaches", _columnsApproaches, _foreignKeysApproaches, _indicesApproaches);
        final TableInfo _existingApproaches = TableInfo.read(_db, "approaches");
        if (! _infoApproaches.equals(_existingApproaches)) {
          throw new IllegalStateException("Migration didn't properly handle approaches(com.fenlevo.fitjab.data.local.entity.Approach).\n"
                  + " Expected:\n" + _infoApproaches + "\n"
                  + " Found:\n" + _existingApproaches);
        }
        final HashMap<String, TableInfo.Column> _columnsExercise = new HashMap<String, TableInfo.Column>(9);
        _columnsExercise.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExercise.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsExercise.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        // The false flag marks video_url as nullable, matching the TEXT column declared without
        // NOT NULL. Changing nullability on either side alone breaks validation.
        _columnsExercise.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0));
        _columnsExercise.put("video_image_url", new TableInfo.Column("video_image_url", "TEXT", false, 0));
        _columnsExercise.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsExercise.put("animation", new TableInfo.Column("animation", "TEXT", false, 0));
        _columnsExercise.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0));
        _columnsExercise.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExercise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExercise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExercise = new TableInfo("exercise", _columnsExercise, _foreignKeysExercise, _indicesExercise);
        final TableInfo _existingExercise = TableInfo.read(_db, "exercise");
        if (! _infoExercise.equals(_existingExercise)) {
          throw new IllegalStateException("Migration didn't properly handle exercise(com.fenlevo.fitjab.data.local.entity.Exercise).\n"
                  + " Expected:\n" + _infoExercise + "\n"
                  + " Found:\n" + _existingExercise);
        }
        // The user check expects 16 columns, with only id and isPurchaseValid NOT NULL. All other
        // user fields may be null in a valid file.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(16);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsUser.put("isPurchaseValid", new TableInfo.Column("isPurchaseValid", "INTEGER", true, 0));
        _columnsUser.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0));
        _columnsUser.put("token_type", new TableInfo.Column("token_type", "TEXT", false, 0));
        _columnsUser.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0));
        _columnsUser.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0));
        _columnsUser.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0));
        _columnsUser.put("purchase_date", new TableInfo.Column("purchase_date", "INTEGER", false, 0));
        _columnsUser.put("expired_date", new TableInfo.Column("expired_date", "INTEGER", false, 0));
        _columnsUser.put("subsription_title", new TableInfo.Column("subsription_title", "TEXT", false, 0));
        _columnsUser.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.fenlevo.fitjab.data.local.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // exercise_approach's id is checked as primary-key position 1. The expected column set
        // leaves AUTOINCREMENT out.
        final HashMap<String, TableInfo.Column> _columnsExerciseApproach = new HashMap<String, TableInfo.Column>(5);
        _columnsExerciseApproach.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExerciseApproach.put("approach_id", new TableInfo.Column("approach_id", "INTEGER", true, 0));
        _columnsExerciseApproach.put("exercise_id", new TableInfo.Column("exercise_id", "INTEGER", true, 0));
        _columnsExerciseApproach.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsExerciseApproach.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseApproach = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExerciseApproach.add(new TableInfo.ForeignKey("approaches", "CASCADE", "NO ACTION", Arrays.asList("approach_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExerciseApproach = new HashSet<TableInfo.Index>(1);
        _indicesExerciseApproach.add(new TableInfo.Index("index_exercise_approach_approach_id", false, Arrays.asList("approach_id")));
        final TableInfo _infoExerciseApproach = new TableInfo("exercise_approach", _columnsExerciseApproach, _foreignKeysExerciseApproach, _indicesExerciseApproach);
        final TableInfo _existingExerciseApproach = TableInfo.read(_db, "exercise_approach");
        if (! _infoExerciseApproach.equals(_existingExerciseApproach)) {
          throw new IllegalStateException("Migration didn't properly handle exercise_approach(com.fenlevo.fitjab.data.local.entity.ExerciseApproach).\n"
                  + " Expected:\n" + _infoExerciseApproach + "\n"
                  + " Found:\n" + _existingExerciseApproach);
        }
        // finished_training expects 21 columns: 6 of its own followed by the 15 repeated level
        // columns.
        final HashMap<String, TableInfo.Column> _columnsFinishedTraining = new HashMap<String, TableInfo.Column>(21);
        // The primary key here is the TEXT date column, so the key type checked is TEXT rather
        // than INTEGER.
        _columnsFinishedTraining.put("date", new TableInfo.Column("date", "TEXT", true, 1));
        _columnsFinishedTraining.put("set_title", new TableInfo.Column("set_title", "TEXT", true, 0));
        _columnsFinishedTraining.put("training_id", new TableInfo.Column("training_id", "INTEGER", true, 0));
        _columnsFinishedTraining.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsFinishedTraining.put("is_saved_in_service", new TableInfo.Column("is_saved_in_service", "INTEGER", true, 0));
        _columnsFinishedTraining.put("training_exercises", new TableInfo.Column("training_exercises", "TEXT", true, 0));
        _columnsFinishedTraining.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0));
        _columnsFinishedTraining.put("set_id", new TableInfo.Column("set_id", "INTEGER", true, 0));
        _columnsFinishedTraining.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsFinishedTraining.put("img", new TableInfo.Column("img", "TEXT", true, 0));
        _columnsFinishedTraining.put("share_img", new TableInfo.Column("share_img", "TEXT", true, 0));
        _columnsFinishedTraining.put("level_duration", new TableInfo.Column("level_duration", "INTEGER", true, 0));
        _columnsFinishedTraining.put("level", new TableInfo.Column("level", "TEXT", true, 0));
        _columnsFinishedTraining.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsFinishedTraining.put("inventory", new TableInfo.Column("inventory", "TEXT", true, 0));
        _columnsFinishedTraining.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsFinishedTraining.put("is_not_free", new TableInfo.Column("is_not_free", "INTEGER", true, 0));
        _columnsFinishedTraining.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
        _columnsFinishedTraining.put("intensity", new TableInfo.Column("intensity", "TEXT", true, 0));
        _columnsFinishedTraining.put("isTokenValid", new TableInfo.Column("isTokenValid", "INTEGER", true, 0));
        _columnsFinishedTraining.put("parent_locked", new TableInfo.Column("parent_locked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinishedTraining = new HashSet<TableInfo.ForeignKey>(0);
        // The date index is expected even though date is already the primary key, because it is
        // created in createAllTables and must therefore exist after migration.
        final HashSet<TableInfo.Index> _indicesFinishedTraining = new HashSet<TableInfo.Index>(1);
        _indicesFinishedTraining.add(new TableInfo.Index("index_finished_training_date", false, Arrays.asList("date")));
        final TableInfo _infoFinishedTraining = new TableInfo("finished_training", _columnsFinishedTraining, _foreignKeysFinishedTraining, _indicesFinishedTraining);
        final TableInfo _existingFinishedTraining = TableInfo.read(_db, "finished_training");
        if (! _infoFinishedTraining.equals(_existingFinishedTraining)) {
          throw new IllegalStateException("Migration didn't properly handle finished_training(com.fenlevo.fitjab.data.local.entity.FinishedTraining).\n"
                  + " Expected:\n" + _infoFinishedTraining + "\n"
                  + " Found:\n" + _existingFinishedTraining);
        }
        final HashMap<String, TableInfo.Column> _columnsFinishedExercise = new HashMap<String, TableInfo.Column>(13);
        _columnsFinishedExercise.put("finished_exercise_id", new TableInfo.Column("finished_exercise_id", "INTEGER", true, 1));
        _columnsFinishedExercise.put("finished_exercise_position", new TableInfo.Column("finished_exercise_position", "INTEGER", true, 0));
        _columnsFinishedExercise.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        // The affinity checked here must stay INTEGER to match the CREATE statement for
        // finished_exercise, whatever type the referenced date column has.
        _columnsFinishedExercise.put("finished_training_date", new TableInfo.Column("finished_training_date", "INTEGER", true, 0));
        _columnsFinishedExercise.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsFinishedExercise.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsFinishedExercise.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsFinishedExercise.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0));
        _columnsFinishedExercise.put("video_image_url", new TableInfo.Column("video_image_url", "TEXT", false, 0));
        _columnsFinishedExercise.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsFinishedExercise.put("animation", new TableInfo.Column("animation", "TEXT", false, 0));
        _columnsFinishedExercise.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0));
        _columnsFinishedExercise.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinishedExercise = new HashSet<TableInfo.ForeignKey>(1);
        // This foreign key links finished_training_date to finished_training.date with cascading
        // delete, as in the CREATE statement.
        _foreignKeysFinishedExercise.add(new TableInfo.ForeignKey("finished_training", "CASCADE", "NO ACTION", Arrays.asList("finished_training_date"), Arrays.asList("date")));
        // Capacity 2 matches the two indices finished_exercise must carry.
        final HashSet<TableInfo.Index> _indicesFinishedExercise = new HashSet<TableInfo.Index>(2);
        _indicesFinishedExercise.add(new TableInfo.Index("index_finished_exercise_finished_exercise_id", false, Arrays.asList("finished_exercise_id")));
        _indicesFinishedExercise.add(new TableInfo.Index("index_finished_exercise_finished_training_date", false, Arrays.asList("finished_training_date")));
        final TableInfo _infoFinishedExercise = new TableInfo("finished_exercise", _columnsFinishedExercise, _foreignKeysFinishedExercise, _indicesFinishedExercise);
        final TableInfo _existingFinishedExercise = TableInfo.read(_db, "finished_exercise");
        if (! _infoFinishedExercise.equals(_existingFinishedExercise)) {
          throw new IllegalStateException("Migration didn't properly handle finished_exercise(com.fenlevo.fitjab.data.local.entity.FinishedExercise).\n"
                  + " Expected:\n" + _infoFinishedExercise + "\n"
                  + " Found:\n" + _existingFinishedExercise);
        }
        // progress_data is the last table validated. It has three NOT NULL integer columns and no
        // keys to other tables.
        final HashMap<String, TableInfo.Column> _columnsProgressData = new HashMap<String, TableInfo.Column>(3);
        _columnsProgressData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProgressData.put("total_training_count", new TableInfo.Column("total_training_count", "INTEGER", true, 0));
        _columnsProgressData.put("total_training_minutes", new TableInfo.Column("total_training_minutes", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgressData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgressData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgressData = new TableInfo("progress_data", _columnsProgressData, _foreignKeysProgressData, _indicesProgressData);
        final TableInfo _existingProgressData = TableInfo.read(_db, "progress_data");
        if (! _infoProgressData.equals(_existingProgressData)) {
          throw new IllegalStateException("Migration didn't properly handle progress_data(com.fenlevo.fitjab.data.local.entity.ProgressData).\n"
                  + " Expected:\n" + _infoProgressData + "\n"
                  + " Found:\n" + _existingProgressData);
        }
      }
    }, "e090dd466345c78d1b3890e4ab6cdbeb", "58b0687c2db94b24420730d8918a1227");
    // Builds the SQLite configuration from Room's context and database name and attaches the
    // RoomOpenHelper callback, so SQLite's lifecycle events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the Room configuration decides which SQLite implementation is used. This
    // class only supplies the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker backs Room's observable queries by recording which tables each write touches.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here produce change notifications. A table missing from this list would
    // never notify observers of its queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "exercise_set","exercise_level","approaches","exercise","user","exercise_approach","finished_training","finished_exercise","progress_data");
  }

  /**
   * Empties every table but keeps the schema. It must run off the main thread.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Picks one of two ways to keep foreign-key checks from failing mid-way. API 21 and above
    // defer them inside the transaction, and older versions switch them off entirely.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All nine deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferred checks run only at commit, when every table is already empty, so delete order
        // does not cause a constraint failure.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parents are deleted before children. With foreign keys on, cascades may already have
      // emptied some child tables before their own DELETE runs.
      _db.execSQL("DELETE FROM `exercise_set`");
      _db.execSQL("DELETE FROM `exercise_level`");
      _db.execSQL("DELETE FROM `approaches`");
      _db.execSQL("DELETE FROM `exercise`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `exercise_approach`");
      _db.execSQL("DELETE FROM `finished_training`");
      _db.execSQL("DELETE FROM `finished_exercise`");
      _db.execSQL("DELETE FROM `progress_data`");
      // Without this call, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed and the old-API
      // foreign-key switch is restored.
      super.endTransaction();
      // Turns foreign keys back on for the older path, now that no transaction is open.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint moves the deletions into the main database file before VACUUM. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the file is only compacted when an outer
      // transaction is not still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lazy accessor using double-checked locking. Every caller gets the same ExerciseSetDao_Impl for
   * this database.
   */
  @Override
  public ExerciseSetDao exerciseSetDao() {
    // The fast path reads the volatile field without locking once the DAO exists.
    if (_exerciseSetDao != null) {
      return _exerciseSetDao;
    } else {
      // Locking on the database instance means two threads racing on first use build only one DAO,
      // because the second sees the non-null field inside the block.
      synchronized(this) {
        if(_exerciseSetDao == null) {
          _exerciseSetDao = new ExerciseSetDao_Impl(this);
        }
        return _exerciseSetDao;
      }
    }
  }

  /**
   * Same single-instance rule as above. The level DAO is created on first request and then reused.
   */
  @Override
  public ExerciseLevelDao exerciseLevelDao() {
    if (_exerciseLevelDao != null) {
      return _exerciseLevelDao;
    } else {
      synchronized(this) {
        if(_exerciseLevelDao == null) {
          _exerciseLevelDao = new ExerciseLevelDao_Impl(this);
        }
        return _exerciseLevelDao;
      }
    }
  }

  @Override
  public ExerciseDao exerciseDao() {
    if (_exerciseDao != null) {
      return _exerciseDao;
    } else {
      synchronized(this) {
        if(_exerciseDao == null) {
          _exerciseDao = new ExerciseDao_Impl(this);
        }
        return _exerciseDao;
      }
    }
  }

  /**
   * UserDao follows the same lazy pattern, so repeated userDao() calls return the identical
   * object.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public ApproachDao approachDao() {
    if (_approachDao != null) {
      return _approachDao;
    } else {
      synchronized(this) {
        if(_approachDao == null) {
          _approachDao = new ApproachDao_Impl(this);
        }
        return _approachDao;
      }
    }
  }

  /**
   * The approach-link DAO is built with this database, like the others, so its queries go through
   * this instance's open helper and invalidation tracker.
   */
  @Override
  public ExerciseApproachDao exerciseApproachDao() {
    if (_exerciseApproachDao != null) {
      return _exerciseApproachDao;
    } else {
      synchronized(this) {
        if(_exerciseApproachDao == null) {
          _exerciseApproachDao = new ExerciseApproachDao_Impl(this);
        }
        return _exerciseApproachDao;
      }
    }
  }

  @Override
  public FinishedTrainingDao finishedTrainingDao() {
    if (_finishedTrainingDao != null) {
      return _finishedTrainingDao;
    } else {
      synchronized(this) {
        if(_finishedTrainingDao == null) {
          _finishedTrainingDao = new FinishedTrainingDao_Impl(this);
        }
        return _finishedTrainingDao;
      }
    }
  }

  /**
   * Created at most once. Later calls take the unsynchronised fast path.
   */
  @Override
  public FinishedExerciseDao finishedExerciseDao() {
    if (_finishedExerciseDao != null) {
      return _finishedExerciseDao;
    } else {
      synchronized(this) {
        if(_finishedExerciseDao == null) {
          _finishedExerciseDao = new FinishedExerciseDao_Impl(this);
        }
        return _finishedExerciseDao;
      }
    }
  }

  /**
   * Last lazy accessor. Adding a DAO means adding a volatile field and an accessor built the same
   * way.
   */
  @Override
  public ProgressDataDao progressDataDao() {
    if (_progressDataDao != null) {
      return _progressDataDao;
    } else {
      synchronized(this) {
        if(_progressDataDao == null) {
          _progressDataDao = new ProgressDataDao_Impl(this);
        }
        return _progressDataDao;
      }
    }
  }
}
