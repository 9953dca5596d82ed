/*
 * Hands binding and clicks to lambdas. setup stores the item and binds it, and a tap on the root
 * view passes that stored item to the click handler.
 */
package com.fenlevo.fitjab.util.adapters

import android.view.View

class ItemViewHolderWithHandler<T>(
    view: View,
    private val bindViewHandler: (view: View, data: T) -> Unit,
    private val onClickHandler: (view: View?, data: T) -> Unit
) : BaseItemViewHolder<T>(view), View.OnClickListener {

    var data: T? = null

    init {
        view.setOnClickListener(this)
    }

    override fun setup(data: T) {
        this.data = data
        bindViewHandler.invoke(view, data!!)
    }

    override fun onClick(view: View?) {
        onClickHandler.invoke(view, data!!)
    }
}
