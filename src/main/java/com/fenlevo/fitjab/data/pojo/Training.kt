/*
 * Request body for a finished training; Gson writes levelId under the key level_id.
 */
package com.fenlevo.fitjab.data.pojo

import com.google.gson.annotations.SerializedName

data class Training(
    val date: String,
    val duration: Long,
    @SerializedName("level_id")
    val levelId: Int
)
