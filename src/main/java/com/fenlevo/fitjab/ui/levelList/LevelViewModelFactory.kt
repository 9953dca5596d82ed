/*
 * Creates LevelViewModel instances for a ViewModelProvider, all sharing one LevelRepository. The
 * constructor is private, so outside code obtains the factory only through the companion, a
 * SingletonHolder given that constructor. Asking for any class that is neither LevelViewModel nor
 * one of its supertypes raises IllegalArgumentException.
 */
package com.fenlevo.fitjab.ui.levelList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlevo.fitjab.data.repository.LevelRepository
import com.fenlevo.fitjab.util.SingletonHolder

class LevelViewModelFactory private constructor(private val levelRepository: LevelRepository) : ViewModelProvider.Factory {

    companion object : SingletonHolder<LevelViewModelFactory, LevelRepository>(::LevelViewModelFactory)

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LevelViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LevelViewModel(levelRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
