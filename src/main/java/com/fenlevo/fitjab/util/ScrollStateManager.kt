/*
 * Keeps a scrolling view's position so it can be put back later. A RecyclerView stores its layout
 * manager's state as a Parcelable, while a ScrollView or NestedScrollView stores its vertical
 * offset as an Int. onPause always overwrites the saved value, and saveScrollStateIfNeeded saves
 * only when nothing is held yet. restoreScrollState applies the held value and then clears it. The
 * view is fetched through the lambda on every call, and other ScrollingView types throw
 * IllegalStateException.
 */
package com.fenlevo.fitjab.util

import android.os.Parcelable
import android.widget.ScrollView
import androidx.core.view.ScrollingView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class ScrollStateManager<V : ScrollingView>(
    private val getView: () -> V
) {

    private var recyclerViewState: Parcelable? = null

    /**
     * Shared by both ScrollView kinds; only the branch matching the current view type reads or
     * writes it.
     */
    private var scrollViewState: Int? = null

    fun saveScrollStateIfNeeded() {
        val state = when (val view = getView()) {
            is RecyclerView -> {
                recyclerViewState
            }
            is ScrollView -> {
                scrollViewState
            }
            is NestedScrollView -> {
                scrollViewState
            }
            else -> {
                throw IllegalStateException("ScrollStateManager: ${getView()} is not supported ")
            }
        }
        // Null means either nothing was saved yet or the last value was already restored. For
        // example, after restoreScrollState clears it, the next call here captures the current
        // position.
        if (state == null) {
            saveScrollState()
        }
    }

    fun onPause() {
        saveScrollState()
    }

    private fun saveScrollState() {
        when (val view = getView()) {
            is RecyclerView -> {
                // Stores null when there is no layout manager, so a later saveScrollStateIfNeeded
                // will try again.
                recyclerViewState = view.layoutManager?.onSaveInstanceState()
            }
            is ScrollView -> {
                scrollViewState = view.scrollY
            }
            is NestedScrollView -> {
                scrollViewState = view.scrollY
            }
            else -> {
                throw IllegalStateException("ScrollStateManager: ${getView()} is not supported ")
            }
        }
    }

    fun restoreScrollState() {
        when (val view = getView()) {
            is RecyclerView -> {
                recyclerViewState?.let {
                    view.layoutManager?.onRestoreInstanceState(it)
                }
                // Cleared even when nothing was applied, so a stale state is never restored twice.
                recyclerViewState = null
            }
            is ScrollView -> {
                scrollViewState?.let {
                    view.scrollY = it
                }
                scrollViewState = null
            }
            is NestedScrollView -> {
                scrollViewState?.let {
                    view.scrollY = it
                }
                scrollViewState = null
            }
            else -> {
                throw IllegalStateException("ScrollStateManager: ${getView()} is not supported ")
            }
        }
    }
}
