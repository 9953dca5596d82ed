/*
 * All allows every swipe and None blocks all of them; Left and Right block drags in that
 * direction.
 */
package com.fenlevo.fitjab.customViews

enum class SwipeDirection {
    All, Left, Right, None
}
