/*
 * Holds the profile screen's form state and submits user updates. Setting userName reruns the name
 * check, and setting either password field reruns both password checks. Each result is published
 * to an ObservableField, so bound views update as the user types. updateUserData runs the
 * repository call on the IO scheduler and delivers results on the main thread. Its subscription is
 * kept in a CompositeDisposable, which is disposed in onCleared.
 */
package com.fenlevo.fitjab.ui.profile

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenlevo.fitjab.data.pojo.User
import com.fenlevo.fitjab.data.remote.response.ErrorResponse
import com.fenlevo.fitjab.data.remote.response.UserResponse
import com.fenlevo.fitjab.data.repository.UserRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class ProfileViewModel(private val userRepository: UserRepository) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val isLoading = ObservableField<Boolean>(false)
    val isFormValid = ObservableField<Boolean>(false)
    var errorId = MutableLiveData<Int>()
    val isPasswordValid = ObservableField<Boolean>(true)
    val isRepeatedPasswordValid = ObservableField<Boolean>(true)
    val isNameValid = ObservableField<Boolean>(false)
    /**
     * Each assignment validates at once, so a binding only needs to set the property.
     */
    var userName: String = ""
        set(value) {
            field = value
            validateName()
        }

    var password: String = ""
        set(value) {
            field = value
            validatePasswordForm()
        }
    var repeatedPassword: String = ""
        set(value) {
            field = value
            validatePasswordForm()
        }

    private fun validateName(): Boolean {
        // isNotBlank alone decides the result; for example, "  " is not empty but is blank, so it
        // is rejected.
        val isValid = userName.isNotEmpty() && userName.isNotBlank() && userName != ""
        isNameValid.set(isValid)
        return isValid
    }

    private fun validatePasswordForm() {
        // Because this uses &&, the repeated-password check is skipped when the password is too
        // short. For example, password "abc" with repeat "xyz" leaves isRepeatedPasswordValid at
        // its earlier value.
        val isValid = validatePassword() && validateRepeatedPassword()
        isFormValid.set(isValid)
    }

    private fun validatePassword(): Boolean {
        val isValid = password.length >= 6
        isPasswordValid.set(isValid)
        return isValid
    }

    private fun validateRepeatedPassword(): Boolean {
        val isValid = password == repeatedPassword
        isRepeatedPasswordValid.set(isValid)
        return isValid
    }

    /**
     * Each call returns a new LiveData that receives every UserResponse. Errors go to the shared
     * errorId instead, and isLoading is cleared on completion or error.
     */
    fun updateUserData(user: User): MutableLiveData<UserResponse> {
        isLoading.set(true)
        val userResponse = MutableLiveData<UserResponse>()
        // Because of the safe calls, a null from the repository skips subscribing, leaving
        // isLoading true and the returned LiveData empty.
        userRepository.updateUserData(user)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribeWith(object : DisposableObserver<UserResponse>() {
                override fun onComplete() {
                    isLoading.set(false)
                }

                override fun onNext(t: UserResponse) {
                    userResponse.value = t
                }

                override fun onError(e: Throwable) {
                    // A null from ErrorResponse.create posts null to errorId.
                    errorId.value = ErrorResponse.create(e)?.messageId
                    isLoading.set(false)
                }
            })
            ?.let { compositeDisposable.add(it) }
        return userResponse
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops delivery from any update still in flight once the ViewModel is cleared.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }
}
