/*
 * A ViewPager that can block swiping in one or both directions. Both touch entry points run
 * touchesAllowed first. When it refuses, the event is intercepted and consumed without reaching
 * the pager, so the page does not change. The direction is set through
 * enableTouchesInCertainSwipeDirection and defaults to All.
 */
package com.fenlevo.fitjab.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet)
    : ViewPager(context, attrs) {

    /**
     * X position of the last ACTION_DOWN; MOVE events measure the drag direction against it.
     */
    private var initialXValue = 0F

    private var direction: SwipeDirection = SwipeDirection.All


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (touchesAllowed(event)) {
            super.onInterceptTouchEvent(event)
        }else{
            // Returning true intercepts the gesture, so child views do not get it and the pager
            // does not page.
            true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (touchesAllowed(event)) {
            super.onTouchEvent(event)
        }else {
            true
        }
    }

    private fun touchesAllowed(event: MotionEvent): Boolean {
        if (direction == SwipeDirection.All) return true

        if (direction == SwipeDirection.None)
            return false //disable any swipe

        if (event.action == MotionEvent.ACTION_DOWN) {
            initialXValue = event.x
            return true
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            // A positive diffX is a rightward drag: down at 100 and a move to 140 gives 40, which
            // is blocked when the direction is Right.
            val diffX = event.x - initialXValue
            if (diffX > 0 && direction == SwipeDirection.Right) {
                // swipe from left to right detected
                return false
            } else if (diffX < 0 && direction == SwipeDirection.Left) {
                // swipe from right to left detected
                return false
            }
        }
        // UP, CANCEL and moves in the permitted direction pass through.
        return true
    }

    //SwipeDirection enum
    fun enableTouchesInCertainSwipeDirection(direction: SwipeDirection) {
        this.direction = direction
    }
}
