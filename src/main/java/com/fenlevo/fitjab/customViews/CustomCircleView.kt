/*
 * Draws a filled circle of the styled radius at each stored coordinate. A circle is white when its
 * triple's Boolean is true and the progress-bar background colour otherwise, and x is mirrored in
 * right-to-left layouts. changeCircleColor swaps in a new list and requests a redraw, and its
 * parameter matches CustomProgressBar.ChangeCircleColor.
 */
package com.fenlevo.fitjab.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlevo.fitjab.R

class CustomCircleView : View {
    /**
     * Only the AttributeSet constructors read this value, so a view built from code alone keeps 0
     * and draws zero-size circles.
     */
    private var radius: Float = 0f
    private lateinit var paint: Paint
    var coordinates: List<Triple<Float, Float, Boolean>>? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initStyle(attr)
        initView()
    }

    constructor(context: Context, attr: AttributeSet, deffStyleAttr: Int)
            : super(context, attr, deffStyleAttr) {
        initStyle(attr)
        initView()
    }

    private fun initStyle(attrs: AttributeSet) {
        // Reads the radius dimension from XML or the theme, falling back to 0f when it is unset.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomCircleView, 0, 0)
        try {
            radius = array.getDimension(R.styleable.CustomCircleView_radius, 0f)
        } finally {
            // The finally block makes sure the TypedArray is recycled even if reading it throws.
            array.recycle()
        }
    }

    private fun initView() {
        bringToFront()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.GRAY
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // In RTL the x position is mirrored as width minus x, so x=20 in a 300px-wide view draws
        // at 280.
        val reverse = layoutDirection == View.LAYOUT_DIRECTION_RTL
        coordinates?.let {
            for (circle in it) {
                // The single Paint is shared by every circle, so each branch must set its colour
                // before drawing.
                if (circle.third) {
                    paint.color = Color.WHITE
                    canvas?.drawCircle(
                        if (reverse) width - circle.first else circle.first,
                        circle.second,
                        radius,
                        paint
                    )
                } else {
                    paint.color =
                        ContextCompat.getColor(context, R.color.colorProgressBarBg)
                    canvas?.drawCircle(
                        if (reverse) width - circle.first else circle.first,
                        circle.second,
                        radius,
                        paint
                    )
                }
            }
        }

    }

    fun changeCircleColor(tripleList: List<Triple<Float, Float, Boolean>>) {
        // Replacing the list does not repaint by itself; invalidate schedules onDraw.
        coordinates = tripleList
        invalidate()
    }
}
