/*
 * Declares the app's Room database over nine entity tables, with one DAO accessor per table, and
 * builds it through a SingletonHolder companion. TrainingExerciseConverter stores lists of
 * TrainingExercise as JSON text. An upgrade from schema 3 to 4 adds columns and keeps existing
 * rows, while any version change without a migration rebuilds the tables empty.
 */
package com.fenlevo.fitjab.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenlevo.fitjab.data.local.converter.TrainingExerciseConverter
import com.fenlevo.fitjab.data.local.dao.ApproachDao
import com.fenlevo.fitjab.data.local.dao.ExerciseApproachDao
import com.fenlevo.fitjab.data.local.dao.ExerciseDao
import com.fenlevo.fitjab.data.local.dao.ExerciseLevelDao
import com.fenlevo.fitjab.data.local.dao.ExerciseSetDao
import com.fenlevo.fitjab.data.local.dao.FinishedExerciseDao
import com.fenlevo.fitjab.data.local.dao.FinishedTrainingDao
import com.fenlevo.fitjab.data.local.dao.ProgressDataDao
import com.fenlevo.fitjab.data.local.dao.UserDao
import com.fenlevo.fitjab.data.local.entity.Approach
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.ExerciseApproach
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.ExerciseSet
import com.fenlevo.fitjab.data.local.entity.FinishedExercise
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.ProgressData
import com.fenlevo.fitjab.data.local.entity.User
import com.fenlevo.fitjab.util.SingletonHolder

/**
 * Raising this version past 4 without a matching Migration makes the destructive fallback below
 * drop all stored data on upgrade.
 */
@Database(entities = [(ExerciseSet::class), (ExerciseLevel::class), (Approach::class),
    (Exercise::class), (User::class), (ExerciseApproach::class), (FinishedTraining::class), (FinishedExercise::class), (ProgressData::class)],
        version = 4, exportSchema = false)
/**
 * Registers the JSON converters, so entity fields of type List<TrainingExercise> fit in a single
 * text column.
 */
@TypeConverters(TrainingExerciseConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun exerciseSetDao(): ExerciseSetDao

    abstract fun exerciseLevelDao(): ExerciseLevelDao

    abstract fun approachDao(): ApproachDao

    abstract fun exerciseDao(): ExerciseDao

    abstract fun userDao(): UserDao

    abstract fun exerciseApproachDao(): ExerciseApproachDao

    abstract fun finishedTrainingDao(): FinishedTrainingDao

    abstract fun finishedExerciseDao(): FinishedExerciseDao

    abstract fun progressDataDao(): ProgressDataDao

    /**
     * The lambda passed to SingletonHolder receives a Context and builds the database in the file
     * fitjab.db.
     */
    companion object : SingletonHolder<AppDatabase, Context>({
        /**
         * The application context is passed, so the database keeps no reference to an Activity
         * given as the argument.
         */
        Room.databaseBuilder(it.applicationContext,
                AppDatabase::class.java,
                "fitjab.db")
                .addMigrations(object : Migration(3, 4) {
                    // Room runs this when it opens a version-3 file as version 4, then checks the
                    // tables against the entities, so the added columns must match them.
                    override fun migrate(database: SupportSQLiteDatabase) {
                        // Each column is NOT NULL with DEFAULT 0, so rows already present get 0
                        // instead of breaking the constraint.
                        database.execSQL("ALTER TABLE exercise_set ADD COLUMN lock INTEGER DEFAULT 0 NOT NULL")
                        database.execSQL("ALTER TABLE exercise_set ADD COLUMN subscribed INTEGER DEFAULT 0 NOT NULL")
                        database.execSQL("ALTER TABLE exercise_level ADD COLUMN parent_locked INTEGER DEFAULT 0 NOT NULL")
                        database.execSQL("ALTER TABLE finished_training ADD COLUMN parent_locked INTEGER DEFAULT 0 NOT NULL")
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
    })
}
