/*
 * A base RecyclerView adapter that keeps items in its own list, inflates one layout for every row
 * and wires a whole-row click before handing per-item binding to the subclass. setList replaces
 * the contents and redraws all rows. The click listener may be given in the constructor or swapped
 * later with setListener.
 */
package com.fenlevo.fitjab.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlevo.fitjab.extensions.ViewContainer

abstract class BaseAdapter<T>(private val layoutId: Int, private var itemClickListener: ItemClickListener<T>? = null) :
    RecyclerView.Adapter<BaseAdapter.BaseHolder>() {

    val list: MutableList<T> = mutableListOf()

    interface ItemClickListener<T> {
        fun onClick(position: Int, item: T)
    }

    /**
     * Exposes the row's root view as containerView to satisfy ViewContainer.
     */
    class BaseHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), ViewContainer

    fun setList(items: List<T>) {
        // Copying first means that passing list itself, or a view of it, still works after clear()
        // empties it.
        val newItems = items.toList()
        list.clear()
        list.addAll(newItems)
        // Refreshes every row without a diff.
        notifyDataSetChanged()
    }

    fun setListener(listener: ItemClickListener<T>?) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        BaseHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    /**
     * The row click goes to the listener; a subclass may set its own in the bind below.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = list[position]
        // position and item are captured at bind time. The listener is read at click time, so a
        // later setListener applies to rows already on screen, and a null listener makes the click
        // do nothing.
        holder.containerView.setOnClickListener { itemClickListener?.onClick(position, item) }
        onBindViewHolder(holder, position, item)
    }

    abstract fun onBindViewHolder(holder: BaseHolder, position: Int, item: T)
}
