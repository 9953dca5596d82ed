/*
 * Feeds the news screen with posts, the current user's likes and the login state, each held in
 * LiveData, and sends likes to the API. refresh starts separate subscriptions, and the likes one
 * depends on the user id resolved by getUserIdObservable. That observable also stores userId,
 * which updatePostsAndLikeData reads later. All subscriptions go into compositeDisposable.
 */
package com.fenlevo.fitjab.ui.newsFeed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.fenlevo.fitjab.data.local.entity.NewsPost
import com.fenlevo.fitjab.data.local.entity.PostLike
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.base.BaseViewModel
import com.fenlevo.fitjab.util.InstanceContainer
import io.reactivex.Observable

class NewsFeedListViewModel : BaseViewModel() {

    val postsBinding = MutableLiveData<List<NewsPost>>()
    /**
     * Reads fall back to an empty list until a value has been posted.
     */
    val posts: List<NewsPost> get() = postsBinding.value ?: listOf()

    val likesBinding = MutableLiveData<List<PostLike>>()
    val likes: List<PostLike> get() = likesBinding.value ?: listOf()

    private var userId: Int? = null
    /**
     * Sentinel meaning no user is known; it takes the place of a missing id or a failed lookup.
     */
    private val noUserId = -1

    val isLoggedInBinding = MutableLiveData<Boolean>()
    val isLoggedIn: Boolean get() = isLoggedInBinding.value ?: false

    /**
     * With loadPosts = false, only the login state and likes are reloaded, and no loading
     * indicator is shown.
     */
    fun refresh(loadPosts: Boolean = true) {

        val observableIsLoggedIn = getIsLoggedInObservable()

        // A failure in either the user lookup or the likes fetch ends in an empty likes list.
        val observableUserLikes = getUserIdObservable()
            .flatMap {
                // With no user, the likes repository is not queried at all.
                if (it == noUserId) {
                    Observable.just(emptyList())
                } else {
                    InstanceContainer.providePostLikesRepository(context, it)
                        .getData(locale)
                }
            }.onErrorReturnItem(emptyList())

        val observablePost = InstanceContainer.provideNewsPostRepository(context)
            .getData(locale)

        observableIsLoggedIn.subscribeOnMain({
            isLoggedInBinding.value = it
        }).disposedBy(compositeDisposable)

        observableUserLikes.subscribeOnMain({
            likesBinding.value = it
        }).disposedBy(compositeDisposable)

        if (loadPosts) {
            showLoading()

            // hideLoading runs on both success and error, so the indicator never stays on after
            // the fetch ends.
            observablePost.subscribeOnMain({
                hideLoading()
                postsBinding.value = it
            }, {
                hideLoading()
            }).disposedBy(compositeDisposable)
        }
    }

    fun likePost(post: NewsPost, onSuccess: (count: Int) -> Unit) {
        // If the user lookup fails, -1 is sent as user_id.
        getUserIdObservable()
            .flatMap {
                InstanceContainer.provideApiService().postLike(
                    user_id = it,
                    post_id = post.id
                )
            }
            .subscribeOnMain({
                // The caller's post object is changed in place before it is saved, so UI holding
                // it sees the new count.
                post.counts_of_likes = it.total_counts_of_likes
                onSuccess.invoke(it.total_counts_of_likes)

                updatePostsAndLikeData(
                    updatePost = post,
                    updateLike = PostLike(
                        post_id = post.id,
                        user_id = userId ?: noUserId
                    )
                )
            }, {
                Log.e("likePost", "error", it)
            }).disposedBy(compositeDisposable)
    }

    private fun updatePostsAndLikeData(updatePost: NewsPost, updateLike: PostLike) {
        // The like is stored locally only when userId was set by the map in getUserIdObservable,
        // which runs earlier in the same chain.
        userId?.let {
            InstanceContainer.providePostLikesRepository(context, it).insert(updateLike)
        }
        InstanceContainer.provideNewsPostRepository(context).insert(updatePost)
    }

    private fun getUserIdObservable(): Observable<Int> {
        return InstanceContainer.provideUserRepository(context)
            .getUserData(locale)
            .toObservable()
            .map {
                // A null user_id leaves userId null, so later like saves are skipped, but the
                // stream emits -1.
                userId = it.user_id
                it.user_id ?: noUserId
            }
            .onErrorReturnItem(noUserId)
    }

    private fun getIsLoggedInObservable(): Observable<Boolean> {
        return InstanceContainer.provideUserRepository(context)
            .isLoggedIn()
            .toObservable()
    }

}
