/*
 * Supported languages, each pairing a name string resource with its stored code.
 */
package com.fenlevo.fitjab.ui.changeLanguage

import com.fenlevo.fitjab.R

enum class Languages(val nameRes: Int, val code: String) {
    En(R.string.en, "En"),
    Ru(R.string.ru, "Ru"),
    Tr(R.string.tr, "Tr"),
    Ar(R.string.ar, "Ar")
}
