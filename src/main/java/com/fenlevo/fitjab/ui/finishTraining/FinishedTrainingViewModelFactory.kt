/*
 * Builds FinishedTrainingViewModel instances around one repository for ViewModelProvider. The
 * constructor is private, so instances come through the companion's SingletonHolder.
 */
package com.fenlevo.fitjab.ui.finishTraining

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlevo.fitjab.data.repository.FinishedTrainingsRepository
import com.fenlevo.fitjab.util.SingletonHolder

class FinishedTrainingViewModelFactory private constructor(private val finishedTrainingsRepository: FinishedTrainingsRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is FinishedTrainingViewModel or one of its supertypes.
        if (modelClass.isAssignableFrom(FinishedTrainingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FinishedTrainingViewModel(finishedTrainingsRepository) as T
        }
        // Any unrelated ViewModel class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

    companion object :
        SingletonHolder<FinishedTrainingViewModelFactory, FinishedTrainingsRepository>(::FinishedTrainingViewModelFactory)
}
