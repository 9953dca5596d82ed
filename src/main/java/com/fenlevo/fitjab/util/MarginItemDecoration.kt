/*
 * Adds gaps around RecyclerView items. A direction of 0 lays the gaps out for a horizontal list,
 * and any other value lays them out for a vertical one. The first adapter position gets no leading
 * gap, so spacing only appears between items.
 */
package com.fenlevo.fitjab.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(private val spacing: Int, private val direction: Int, private val margin: Int = 0, isRtl: Boolean = false): RecyclerView.ItemDecoration() {

    private val isRtl = isRtl

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val left = if (parent.getChildAdapterPosition(view) == 0) {
            0
        } else {
            spacing
        }

        if (direction == 0) {
            // horizontal
            outRect.top = margin
            // In RTL the leading gap moves to the right side, because items then flow from right
            // to left.
            outRect.left = if (isRtl) 0 else left
            outRect.right = if (isRtl) left else 0
            outRect.bottom = margin
        } else {
            // vertical
            outRect.top = if (parent.getChildAdapterPosition(view) == 0) {
                margin
            } else {
                spacing / 2
            }
            outRect.left = margin
            outRect.right = margin
            outRect.bottom = spacing / 2
        }
    }

}
