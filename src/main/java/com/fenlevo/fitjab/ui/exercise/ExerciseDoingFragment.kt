package com.fenlevo.fitjab.ui.exercise

/**
 * Top-level const, inlined at compile time wherever it is read.
 */
const val inaccuracyValue=0.00006f
