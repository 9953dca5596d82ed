/*
 * Holds subscription purchase fields as nullable strings, including expiry both as a date and in
 * milliseconds.
 */
package com.fenlevo.fitjab.data.local.entity

data class SubscriptionResponseData (
        val product_id: String?,
        val purchase_date: String?,
        val expires_date: String?,
        val expires_date_ms: String?,
        val is_trial_period: String?
    )
