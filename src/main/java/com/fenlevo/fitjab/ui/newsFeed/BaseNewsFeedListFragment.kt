/*
 * Shared like-button handling for news feed list fragments. A lazily obtained
 * NewsFeedListViewModel supplies the user's likes and login state. setupLikeButton draws the count
 * and heart and arms a click handler, and likePost asks the view model to record the like and then
 * locks the button.
 */
package com.fenlevo.fitjab.ui.newsFeed

import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton

import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.NewsPost
import com.fenlevo.fitjab.extensions.toLocalizedString
import com.fenlevo.fitjab.ui.base.BaseMVVMFragment

abstract class BaseNewsFeedListFragment : BaseMVVMFragment() {

    protected val viewModel by lazy {
        getViewModel(NewsFeedListViewModel::class.java)
    }

    protected fun setupLikeButton(view: View, data: NewsPost) {
        // A post counts as liked when any stored like has a post_id equal to this post's id.
        val isLiked = viewModel.likes.any { it.post_id == data.id }
        view.findViewById<AppCompatButton>(R.id.buttonLikes).text =
            data.counts_of_likes?.toLocalizedString().orEmpty()
        view.findViewById<ImageView>(R.id.imageViewLikeHeart).setImageDrawable(
            AppCompatResources.getDrawable(
                context!!,
                if (isLiked) R.drawable.ic_heart_red else R.drawable.ic_heart_gray
            )
        )
        // Liking is allowed only for a logged-in user on a post not yet liked. Otherwise any
        // listener set earlier on this view is removed.
        if (!isLiked && viewModel.isLoggedIn) {
            view.findViewById<AppCompatButton>(R.id.buttonLikes).setOnClickListener {
                likePost(view, data)
            }
        } else {
            view.findViewById<AppCompatButton>(R.id.buttonLikes).setOnClickListener(null)
            view.findViewById<AppCompatButton>(R.id.buttonLikes).isClickable = false
        }
    }

    protected fun likePost(view: View?, data: NewsPost) {
        // The count label changes only when the view model calls back with the new total, but the
        // heart turns red right away.
        viewModel.likePost(data) { counts ->
            view?.findViewById<AppCompatButton>(R.id.buttonLikes)
                ?.text = counts.toLocalizedString()
        }
        view?.findViewById<ImageView>(R.id.imageViewLikeHeart)?.setImageDrawable(
            AppCompatResources.getDrawable(context!!, R.drawable.ic_heart_red)
        )
        view?.findViewById<AppCompatButton>(R.id.buttonLikes)
            ?.setOnClickListener(null)
        view?.findViewById<AppCompatButton>(R.id.buttonLikes)
            ?.isClickable = false
    }
}
