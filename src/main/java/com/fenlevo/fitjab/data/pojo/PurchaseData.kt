package com.fenlevo.fitjab.data.pojo

import androidx.room.ColumnInfo

/**
 * The last purchase, embedded in the user table.
 */
data class PurchaseData(
    @ColumnInfo(name = "package_name")
    var packageName: String,
    @ColumnInfo(name = "product_id")
    var productId: String,
    @ColumnInfo(name = "purchase_token")
    var purchaseToken: String,
    @ColumnInfo(name = "purchase_date")
    var purchaseDate: Long = 0,
    @ColumnInfo(name = "expired_date")
    var expiredDate: Long = 0,
    @ColumnInfo(name = "subsription_title")
    var subsTitle: String,
    @ColumnInfo(name = "price")
    var price: String
)
