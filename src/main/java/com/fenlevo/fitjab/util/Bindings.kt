/*
 * Lets layouts set a TextInputLayout's error through an errorMessage attribute; null clears the
 * error.
 */
package com.fenlevo.fitjab.util

import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout

object Bindings {
    @JvmStatic
    @BindingAdapter("errorMessage")
    fun setErrorMessage(view: TextInputLayout, errorMessage: String?) {
        view.error = errorMessage
    }
}
