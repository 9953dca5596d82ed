/*
 * Base for screens that inflate a plain layout, take view models from getViewModel and show a
 * loading state on request; it applies the title and bottom bar itself, without BaseFragment.
 * bindData runs in onViewCreated, after inflation from layoutId, and each onResume reapplies the
 * title and MainActivity's bottom bar.
 */
package com.fenlevo.fitjab.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.fenlevo.fitjab.ui.MainActivity

abstract class BaseMVVMFragment : Fragment() {

    abstract val layoutId: Int

    /**
     * A null title hides the app bar.
     */
    abstract val titleId: Int?

    open val isBottomAppBarVisible: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            // show() makes the let block non-null, so the elvis hide() runs only when titleId is
            // null.
            titleId?.let { title = getString(it); show() } ?: hide()
        }
        (activity as? MainActivity)?.setBottomAppBarVisible(isBottomAppBarVisible)
    }

    /**
     * Runs once the view exists.
     */
    open fun bindData() {}

    open fun showLoading() {}

    open fun hideLoading() {}

    /**
     * A BaseViewModel gets the application context and the current language, and its loading
     * events drive showLoading and hideLoading.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T =
        ViewModelProviders.of(this).get(modelClass).also { model ->
            (model as? BaseViewModel)?.apply {
                // Needs an attached fragment under MainActivity: context!! and the cast throw
                // otherwise. It runs on every call, also when the provider returns a model kept
                // from an earlier call.
                setup(context!!.applicationContext, (activity as MainActivity).languageHelper.getLanguage())
                showLoadingBinding.observe(this@BaseMVVMFragment, Observer { showLoading() })
                hideLoadingBinding.observe(this@BaseMVVMFragment, Observer { hideLoading() })
            }
        }
}
