/*
 * Wraps a PurchaseValidation under an attributes property, with no logic of its own.
 */
package com.fenlevo.fitjab.data.local.entity

import com.fenlevo.fitjab.data.pojo.PurchaseValidation

data class SubscriptionResponse(
    val attributes: PurchaseValidation
)
