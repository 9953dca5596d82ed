/*
 * Creates ExerciseViewModel instances that carry a LevelRepository. The constructor is private, so
 * instances are obtained through the SingletonHolder companion, which wraps that constructor.
 */
package com.fenlevo.fitjab.ui.exerciseList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenlevo.fitjab.data.repository.LevelRepository
import com.fenlevo.fitjab.util.SingletonHolder

/*
 * Factory pattern to construct the ViewModel with arguments
 */

class ExerciseViewModelFactory private constructor(
        private val levelRepository: LevelRepository)
    : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also holds when a supertype is requested, so asking for ViewModel
        // itself still returns an ExerciseViewModel.
        if (modelClass.isAssignableFrom(ExerciseViewModel::class.java)) {
            return ExerciseViewModel(this.levelRepository) as T
        }
        // Any unrelated ViewModel class is rejected with this exception.
        throw IllegalArgumentException("Unknown ViewModel class")
    }


    companion object : SingletonHolder<ExerciseViewModelFactory, LevelRepository>(::ExerciseViewModelFactory)
}
