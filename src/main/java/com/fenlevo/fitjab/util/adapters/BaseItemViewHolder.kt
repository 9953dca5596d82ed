/*
 * Base view holder whose subclasses bind one item of type T.
 */
package com.fenlevo.fitjab.util.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder<T>(var view: View) : RecyclerView.ViewHolder(view) {
    abstract fun setup(data: T)
}
