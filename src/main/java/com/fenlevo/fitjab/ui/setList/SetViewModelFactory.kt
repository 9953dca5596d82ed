/*
 * Supplies SetViewModel instances that share one SetRepository, which the companion
 * SingletonHolder passes to the private constructor it was given as builder.
 */
package com.fenlevo.fitjab.ui.setList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenlevo.fitjab.data.repository.SetRepository
import com.fenlevo.fitjab.util.SingletonHolder

class SetViewModelFactory private constructor(private val setRepository: SetRepository) :
        ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of SetViewModel; any other class
        // ends in the exception below.
        return if (modelClass.isAssignableFrom(SetViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            SetViewModel(
                    setRepository
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object : SingletonHolder<SetViewModelFactory, SetRepository>(::SetViewModelFactory)
}
