/*
 * Supplies ProfileViewModel instances to ViewModelProvider, passing in the UserRepository the
 * factory was built with. Instances come through the companion, not the private constructor.
 */
package com.fenlevo.fitjab.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenlevo.fitjab.data.repository.UserRepository
import com.fenlevo.fitjab.util.SingletonHolder

class ProfileViewModelFactory private constructor(private val userRepository: UserRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Any other requested class falls through to the IllegalArgumentException.
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProfileViewModel(userRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

    // Single shared factory instance, created from the first repository passed in
    companion object : SingletonHolder<ProfileViewModelFactory, UserRepository>
        (::ProfileViewModelFactory)
}
