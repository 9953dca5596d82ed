/*
 * Loads the exercise levels of a set and saves them, with their nested approaches and exercises,
 * into separate local tables. getLevels emits the cached levels and, when a connection is
 * available, also the network list after getDeserializedApproaches has split it and it has been
 * written out. The other methods read single tables back by level or approach id.
 */
package com.fenlevo.fitjab.data.repository

import android.util.Log
import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.local.entity.Approach
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.ExerciseApproach
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.util.InstanceContainer
import com.fenlevo.fitjab.util.SingletonHolder
import io.reactivex.Observable
import java.util.Date

class LevelRepository private constructor(private val dataInjector: DataInjector) {

    companion object : SingletonHolder<LevelRepository, DataInjector>(::LevelRepository)

    private val approachDao = dataInjector.appDatabase.approachDao()
    private val exerciseDao = dataInjector.appDatabase.exerciseDao()
    private val exerciseApproachDao = dataInjector.appDatabase.exerciseApproachDao()
    private val levelDao = dataInjector.appDatabase.exerciseLevelDao()

    fun getLevels(id: Int, locale: String, token: String?, purchaseInfo: String?): Observable<List<ExerciseLevel>> {
        val dbObservable = getLevelsByIdFromDb(id)

        return if (dataInjector.networkManager.isInternetConnectionAvailable()) {
            val networkObservable = getLevelsFromNetwork(id, locale, purchaseInfo)
            Log.i("getLevels init", Date().toString())
            // The two sources are merged without any ordering, so subscribers may see the database
            // list and the network list in either order.
            Observable.merge(
                dbObservable,
                networkObservable.map {
                    // Levels are written first, then the approaches and exercises of each level,
                    // and only then the relation rows that point at both.
                    levelDao.insertAll(it)
                    it.map { level ->
                        val approachExercise = getDeserializedApproaches(level)
                        approachDao.insertAll(approachExercise.first)
                        exerciseDao.insertAll(approachExercise.third)
                        exerciseApproachDao.insertAll(approachExercise.second)
                    }
                    it
                }
                )
        } else {
            dbObservable
        }
    }

    fun getLevel(id: Int, locale: String): Observable<ExerciseLevel> {

        // Unlike getLevels, this always calls the network and never reads the local tables; the
        // fetched level is saved in the same way before it is emitted.
        return InstanceContainer.provideApiService()
            .getLevel(locale, id)
            .map {
                levelDao.insert(it)
                val approachExercise = getDeserializedApproaches(it)
                approachDao.insertAll(approachExercise.first)
                exerciseDao.insertAll(approachExercise.third)
                exerciseApproachDao.insertAll(approachExercise.second)
                it
            }
    }

    private fun getLevelsFromNetwork(id: Int, locale: String, purchaseInfo: String?) =
        dataInjector.apiService.getExerciseLevels(id, locale, purchaseInfo)


    private fun getLevelsByIdFromDb(setId: Int) = levelDao.getAllBySetId(setId).take(1)

    /**
     * Flattens a level's nested approaches into rows; the Triple holds approaches first, relations
     * second and distinct exercises third, so callers must index it that way.
     */
    private fun getDeserializedApproaches(level: ExerciseLevel): Triple<List<Approach>, List<ExerciseApproach>, List<Exercise>> {
        val approaches = mutableListOf<Approach>()
        val allExercises = mutableListOf<Exercise>()
        val exerciseApproachRel = mutableListOf<ExerciseApproach>()
        level.approaches.forEach {
            approaches.add(
                Approach(
                    it.id,
                    it.position,
                    level.id
                )
            )
            it.approachExercises.forEach { approachExercise ->
                val exercise = approachExercise.exercise
                // Each exercise copy takes the position of this occurrence, while the relation row
                // records approach id, exercise id, quantity and position.
                allExercises.add(exercise.copy(position = approachExercise.position))
                exerciseApproachRel.add(ExerciseApproach(it.id, exercise.id, approachExercise.quantity, approachExercise.position))
            }
        }
        // Because set.add returns false for repeats, an exercise that appears in several
        // approaches keeps the position of its first appearance: exercise 5 at position 1 in
        // approach A and at position 3 in approach B gives one exercise with position 1 but two
        // relation rows.
        val seen = mutableSetOf<Int>()

        // keep only the first occurrence of each exercise id
        (allExercises.filter {
            seen.add(it.id)
        }).let {
            return Triple(approaches, exerciseApproachRel, it)
        }

    }

    /**
     * take(1) completes after the first list from the DAO, whereas the queries below return the
     * DAO streams unchanged.
     */
    fun getDistinctExercisesByLevelId(levelId: Int) =
        exerciseDao.getAllByLevelId(levelId).take(1)

    fun getApproachesByLevelId(levelId: Int) =
        approachDao.getAllByLevelId(levelId)

    fun getExercisesByApproachId(approachId: Int) =
        exerciseApproachDao.getExercisesByApproachId(approachId)

    fun getExercisesWithTimeoutsByApproachId(approachId: Int) =
        exerciseApproachDao.getExercisesAndTimeoutsByApproachId(approachId)
}
