/*
 * Carries the single message string returned for a password reset request.
 */
package com.fenlevo.fitjab.data.remote.response

data class ResetPasswordResponse(
    val message: String
)
