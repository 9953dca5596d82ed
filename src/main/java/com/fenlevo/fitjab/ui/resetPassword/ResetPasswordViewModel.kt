/*
 * Holds the state of a password-reset screen. Each assignment to email refreshes the emptiness and
 * validity flags bound to the view. resetPassword sends the email through the repository on an IO
 * thread and delivers the response, or an error message id, on the main thread. isLoading is
 * raised before the request and lowered on completion or error. Every subscription goes into one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.fenlevo.fitjab.ui.resetPassword

import android.util.Patterns
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevo.fitjab.data.remote.response.ErrorResponse
import com.fenlevo.fitjab.data.remote.response.ResetPasswordResponse
import com.fenlevo.fitjab.data.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class ResetPasswordViewModel(private val userRepository: UserRepository) :
    ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val isLoading = ObservableField<Boolean>(false)
    var resetResponse = MutableLiveData<ResetPasswordResponse>()
    var errorMessageId = MutableLiveData<Int>()

    val isEmailValid = ObservableField<Boolean>(false)
    val isEmailFieldEmpty = ObservableField<Boolean>(true)

    /**
     * Setting an empty string makes isEmailFieldEmpty true and isEmailValid false, since the email
     * pattern cannot match empty input.
     */
    var email: String = ""
        set(value) {
            field = value
            isEmailFieldEmpty.set(value.isEmpty())
            validateEmail()
        }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    private fun validateEmail(): Boolean {
        val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        isEmailValid.set(isValidEmail)
        return isValidEmail
    }

    fun resetPassword() {
        isLoading.set(true)
        // Safe calls mean a null from the repository creates no subscription, so d is null and
        // nothing is added to the disposable.
        val d = userRepository.resetPassword(email)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(
                object : DisposableObserver<ResetPasswordResponse>() {
                    override fun onComplete() {
                        isLoading.set(false)
                    }

                    // A response alone does not clear isLoading; that waits for onComplete.
                    override fun onNext(t: ResetPasswordResponse) {
                        resetResponse.value = t
                    }

                    override fun onError(e: Throwable) {
                        isLoading.set(false)
                        // If ErrorResponse.create gives null, errorMessageId is set to null.
                        errorMessageId.value = ErrorResponse.create(e)?.messageId
                    }

                }
            )
        d?.let { compositeDisposable.add(it) }
    }

}
