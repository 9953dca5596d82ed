/*
 * Builds SignUpViewModel instances around one UserRepository for ViewModelProvider.
 */
package com.fenlevo.fitjab.ui.signUp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlevo.fitjab.data.repository.UserRepository
import com.fenlevo.fitjab.util.SingletonHolder

class SignUpViewModelFactory private constructor(private val userRepository: UserRepository) :
        ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts SignUpViewModel and any of its supertypes, such as ViewModel;
        // any other requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(SignUpViewModel::class.java)) {
            return SignUpViewModel(userRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

    /**
     * Instances come only through SingletonHolder, which receives the private constructor.
     */
    companion object : SingletonHolder<SignUpViewModelFactory, UserRepository>(::SignUpViewModelFactory)
}
