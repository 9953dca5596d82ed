package com.fenlevo.fitjab.data.local.entity

data class PostLike(
        val post_id: Int,
        val user_id: Int
) {
    // Two likes are equal when both the post and the user match
    override fun equals(other: Any?): Boolean {
        return other is PostLike && other.post_id == post_id && other.user_id == user_id
    }

    override fun hashCode(): Int {
        // Post 2 and user 5 give 2 * 31 + 5 = 67. Large ids wrap around on Int overflow.
        return post_id * 31 + user_id
    }
}
