/*
 * Holds sign-up form state for data binding and runs the sign-up request. Each text property's
 * setter revalidates the whole form, which updates the per-field flags and isFormValid so that
 * views observing the ObservableFields see changes at once. signUp raises isLoading, then lowers
 * it when the repository's stream errors or completes.
 */
package com.fenlevo.fitjab.ui.signUp

import android.util.Patterns
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.fenlevo.fitjab.data.pojo.User
import com.fenlevo.fitjab.data.remote.response.AuthResponse
import com.fenlevo.fitjab.data.repository.UserRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SignUpViewModel(private var userRepository: UserRepository) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val isLoading = ObservableField(false)

    val isFormValid = ObservableField(false)
    val isEmailValid = ObservableField(true)
    val isPasswordValid = ObservableField(true)
    val isRepeatedPasswordValid = ObservableField(true)
    val isNameValid = ObservableField(true)

    var userName: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var email: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var password: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var repeatedPassword: String = ""
        set(value) {
            field = value
            validateForm()
        }

    /**
     * The && chain stops at the first failing check, so flags for later fields keep their previous
     * value; with an empty name, for example, isEmailValid is not recomputed.
     */
    private fun validateForm() {
        isFormValid.set(
                validateName()
                        && validateEmail()
                        && validatePassword()
                        && validateRepeatedPassword()
        )
    }

    private fun validateName(): Boolean {
        val bool = userName.isNotEmpty()
        isNameValid.set(bool)
        return bool
    }

    private fun validatePassword(): Boolean {
        // Six characters is the minimum, so "abc12" fails and "abc123" passes.
        val bool = password.isNotEmpty() && password.length >= 6
        isPasswordValid.set(bool)
        return bool
    }

    private fun validateRepeatedPassword(): Boolean {
        // Only equality is checked, so two empty strings match and this passes until one field
        // differs.
        val bool = password == repeatedPassword
        isRepeatedPasswordValid.set(bool)
        return bool
    }

    private fun validateEmail(): Boolean {
        val bool = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        isEmailValid.set(bool)
        return bool
    }

    fun signUp(user:  User, locale: String): Observable<AuthResponse> {
        isLoading.set(true)

        return userRepository
            .signUpUser(user, locale)
            .doOnError { isLoading.set(false) }
            .doOnComplete { isLoading.set(false) }
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
