/*
 * Builds ResetPasswordViewModel instances for ViewModelProvider, handing each one the repository
 * the factory was built with; the companion extends SingletonHolder with the constructor
 * reference.
 */
package com.fenlevo.fitjab.ui.resetPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlevo.fitjab.data.repository.UserRepository
import com.fenlevo.fitjab.util.SingletonHolder

class ResetPasswordViewModelFactory(private val userRepository: UserRepository) :
    ViewModelProvider.Factory {

    companion object : SingletonHolder<ResetPasswordViewModelFactory, UserRepository>(::ResetPasswordViewModelFactory)

    /**
     * Only ResetPasswordViewModel or its supertypes pass the check; any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ResetPasswordViewModel::class.java) -> ResetPasswordViewModel(
                userRepository
            ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
