/*
 * Declares an optional root view that implementers expose.
 */
package com.fenlevo.fitjab.extensions

import android.view.View

interface ViewContainer {
    val containerView: View?
}
