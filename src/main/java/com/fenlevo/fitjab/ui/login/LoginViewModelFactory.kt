/*
 * Lets ViewModelProvider create a LoginViewModel that holds the given UserRepository; a factory
 * can be obtained only through the SingletonHolder companion.
 */
package com.fenlevo.fitjab.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlevo.fitjab.data.repository.UserRepository
import com.fenlevo.fitjab.util.SingletonHolder

class LoginViewModelFactory private constructor(private val userRepository: UserRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts LoginViewModel or any of its supertypes. Any other requested
        // class throws.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(userRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

    companion object : SingletonHolder<LoginViewModelFactory, UserRepository>(::LoginViewModelFactory)
}
