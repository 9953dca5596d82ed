/*
 * Wraps one millisecond time value, and the snake_case field name serves directly as the Gson key.
 */
package com.fenlevo.fitjab.data.local.entity

data class CurrentTime(
    val current_time_in_ms: Long
)
