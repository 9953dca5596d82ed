/*
 * Parcelable news post, compared by id alone, with a relative display time derived from its
 * creation text.
 */
package com.fenlevo.fitjab.data.local.entity

import android.os.Parcelable
import com.fenlevo.fitjab.util.DateTimeUtil
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewsPost (
    val id: Int,
    val title: String?,
    val image_url: String?,
    val user: String?,
    val post_paragraphs: List<NewsPostParagraph>?,
    val created_at: String?,
    var counts_of_likes: Int?
) : Parcelable {

    val timeString: String
        get() {
            // A null or blank created_at yields "", so the parser only ever gets non-blank text.
            return if (created_at == null || created_at.isBlank()) {
                ""
            } else {
                DateTimeUtil.getRelativeTimeSpan(created_at)
            }
        }

    override fun equals(other: Any?): Boolean {
        // Copies that differ in title or like count still count as equal.
        return other is NewsPost && other.id == id
    }

    // Posts are equal by id, so the hash must depend on the id only
    override fun hashCode(): Int = id.hashCode()

}
