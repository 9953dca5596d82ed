/*
 * Extends ProgressBar so each setProgress call marks which stored x positions the filled part has
 * reached. It reports them to the listener as (x, y, reached) triples. The coordinates and the
 * listener are set from outside, and with no coordinates the listener still receives an empty
 * list.
 */
package com.fenlevo.fitjab.customViews

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ProgressBar

class CustomProgressBar : ProgressBar {
    var coordinates: Map<Float, Float>? = null
    var listener: ChangeCircleColor? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int)
            : super(context, attr, defStyleAttr)

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        val list = ArrayList<Triple<Float, Float, Boolean>>()
        coordinates?.let {
            for (m in it) {
                // Filled width is progress/max times the view width: progress 50 of max 100 on a
                // 400px bar gives 200, so a key at 150 counts as reached and a key at 250 does
                // not. Before layout the width is 0, so only keys at or below 0 count.
                if ((progress.toFloat() / max) * width >= m.key) {
                    list.add(Triple(m.key, m.value, true))
                } else {
                    list.add(Triple(m.key, m.value, false))
                }
                Log.d("Timouts ",  ((progress.toFloat() / max) * width).toString() + " " + m.key)
            }
        }
        listener?.onChangeCircleColor(list)
    }

    /**
     * Matches CustomCircleView.changeCircleColor's parameter, so a listener can forward the list
     * directly.
     */
    interface ChangeCircleColor {
        fun onChangeCircleColor(tripleList: List<Triple<Float, Float, Boolean>>)
    }
}
