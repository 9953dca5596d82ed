/*
 * Creates ExerciseDoingViewModel instances that share one LevelRepository; the constructor is
 * private, so the factory is reached only through its companion, which hands the constructor
 * reference to SingletonHolder.
 */
package com.fenlevo.fitjab.ui.exercise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenlevo.fitjab.data.repository.LevelRepository
import com.fenlevo.fitjab.util.SingletonHolder

@Suppress("UNCHECKED_CAST")
class ExerciseDoingViewModelFactory private constructor(
    private val levelRepository: LevelRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Any other requested class fails fast instead of returning a model of the wrong type.
        if (modelClass.isAssignableFrom(ExerciseDoingViewModel::class.java)) {
            return ExerciseDoingViewModel(levelRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

    companion object : SingletonHolder<ExerciseDoingViewModelFactory, LevelRepository>(::ExerciseDoingViewModelFactory)
}
