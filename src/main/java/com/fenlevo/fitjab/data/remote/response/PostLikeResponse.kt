/*
 * Pairs a server message with the total like count returned.
 */
package com.fenlevo.fitjab.data.remote.response

data class PostLikeResponse(
        val message: String,
        val total_counts_of_likes: Int
    )
