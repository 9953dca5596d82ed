package com.fenlevo.fitjab.data.pojo

/**
 * Sent as Gson JSON in the subscription_data query.
 */
class PurchaseInfo(
    val packageName: String,
    val productId: String,
    val purchaseToken: String
)
