package com.fenlevo.fitjab.data.local.entity

data class PostLike(
        val post_id: Int,
        val user_id: Int
) {
    // Equality is decided by hash code only; a non-PostLike counts as hash 0
    override fun equals(other: Any?): Boolean {
        return ((other as? PostLike)?.hashCode() ?: 0) == this.hashCode()
    }

    override fun hashCode(): Int {
        // Post 2 and user 5 give 2 * 31 + 5 = 67. Large ids wrap around on Int overflow.
        return post_id * 31 + user_id
    }
}
