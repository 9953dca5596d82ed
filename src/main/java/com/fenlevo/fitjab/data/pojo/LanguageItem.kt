package com.fenlevo.fitjab.data.pojo

/**
 * One row of the language list; languageCode is a Languages code such as "En".
 */
data class LanguageItem(
    val flagImgResId: Int,
    val languageCode: String?,
    val language: String,
    var isChecked: Boolean = false
)
