/*
 * Purchase timing, auto-renew flag and payment state; each field defaults to zero or false.
 */
package com.fenlevo.fitjab.data.pojo

data class PurchaseValidation(
    val startTimeMillis: Long = 0,
    val expiryTimeMillis: Long = 0,
    val autoRenewing: Boolean = false,
    val paymentState: Int = 0
)
