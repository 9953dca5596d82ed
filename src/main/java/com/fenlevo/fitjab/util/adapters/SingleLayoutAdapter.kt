/*
 * RecyclerView adapter that inflates one layout for every row and binds rows from a list that
 * setData replaces as a whole. Each holder comes from a factory lambda. The secondary constructor
 * builds an ItemViewHolderWithHandler from a bind lambda and a click lambda.
 */
package com.fenlevo.fitjab.util.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SingleLayoutAdapter<T>(
    private val itemLayoutId: Int,
    private val itemViewHolderFactory: (view: View) -> BaseItemViewHolder<T>
) :
    RecyclerView.Adapter<BaseItemViewHolder<T>>() {

    constructor(itemLayoutId: Int, bindViewHandler: (view: View, data: T) -> Unit, onClickHandler: (view: View?, data: T) -> Unit) :
            this(itemLayoutId, { view -> ItemViewHolderWithHandler<T>(view, bindViewHandler, onClickHandler) })

    private var _data = listOf<T>()
    fun setData(value: List<T>) {
        _data = value
        // The whole list is swapped at once, so every row is rebound. No per-item change is
        // reported.
        notifyDataSetChanged()
    }

    fun getData() = _data

    override fun getItemCount() = _data.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        return itemViewHolderFactory.invoke(view)
    }

    override fun onBindViewHolder(itemViewHolder: BaseItemViewHolder<T>, position: Int) {
        itemViewHolder.setup(_data[position])
    }
}
