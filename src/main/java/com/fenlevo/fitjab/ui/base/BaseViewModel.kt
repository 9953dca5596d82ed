/*
 * Base for the app's view models; setup must be called before subclasses read context or locale,
 * because both are lateinit and throw if read before being set.
 */
package com.fenlevo.fitjab.ui.base

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    protected lateinit var locale: String
    protected lateinit var context: Context

    val showLoadingBinding = MutableLiveData<Unit>()
    val hideLoadingBinding = MutableLiveData<Unit>()

    protected val compositeDisposable = CompositeDisposable()

    fun setup(context: Context, locale: String){
        this.context = context
        this.locale = locale

    }

    /**
     * postValue can be called from background threads, and observers then get the signal on the
     * main thread.
     */
    protected fun showLoading() {
        showLoadingBinding.postValue(Unit)
    }

    protected fun hideLoading() {
        hideLoadingBinding.postValue(Unit)
    }
}
