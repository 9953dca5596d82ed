/*
 * Inflates layoutId with data binding for screens that only need a layout and an optional title
 * resource: the other BaseFragment hooks do nothing and the bottom bar stays hidden. binding is
 * null until onCreateView sets it, just before bindData runs.
 */
package com.fenlevo.fitjab.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseMVVMDataBindingFragment<B : ViewDataBinding> : BaseFragment() {

    abstract val layoutId: Int

    abstract val titleId: Int?

    protected var binding: B? = null

    override fun getTitle(): String? = titleId?.let { getString(it) }

    override fun isBottomAppBarVisible(): Boolean = false

    override fun injection() {}

    override fun setArgsFromBundle() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        bindData()
        return binding?.root
    }

    /**
     * Runs once the binding exists.
     */
    open fun bindData() {}
}
