package com.fenlevo.fitjab.ui.setList

/**
 * Top-level, so the value outlives any fragment instance and lasts for the process.
 */
private var shareViewIsVisible: Boolean = true
