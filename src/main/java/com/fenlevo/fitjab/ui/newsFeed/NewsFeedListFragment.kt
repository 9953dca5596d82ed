/*
 * Shows the news feed as a list by loading posts from the shared view model into a single-layout
 * adapter. The whole list is re-bound whenever posts, likes or login state change. A refresh runs
 * on every resume and on each swipe. While loading, a skeleton appears only if the list is empty.
 * Taps on a row go through a 250 ms single/double-tap detector: one tap opens the post, two tap it
 * likes the post and plays a heart animation.
 */
package com.fenlevo.fitjab.ui.newsFeed

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.NewsPost
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.adapters.SingleLayoutAdapter

class NewsFeedListFragment : BaseNewsFeedListFragment() {
    override val titleId = R.string.motivation
    override val layoutId = R.layout.fragment_news_feed_list
    override val isBottomAppBarVisible = true

    private lateinit var adapter: SingleLayoutAdapter<NewsPost>

    /**
     * Counts taps since the last gesture was resolved; a double tap or the delayed open resets it
     * to 0.
     */
    private var clickCount = 0
    /**
     * Holds the pending single-tap action. A double tap clears it, so a runnable already posted
     * finds null and does nothing.
     */
    private var clickHandler: (() -> Unit)? = null
    private val singleClickRunnable = Runnable {
        clickHandler?.invoke()
    }

    override fun bindData() {
        // All three sources trigger the same full re-bind, so a like or login change redraws every
        // row.
        viewModel.postsBinding.observe(this) {
            setDataToView()
        }

        viewModel.likesBinding.observe(this) {
            setDataToView()
        }

        viewModel.isLoggedInBinding.observe(this) {
            setDataToView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSwipeRefreshLayout()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    // A single tap opens the post after a short delay; a second tap within that delay likes it instead.
    private fun onNewsItemClick(view: View?, data: NewsPost) {
        // Example: the first tap sets the count to 1 and posts the runnable for 250 ms. A second
        // tap in that window sets it to 2, resets it and clears clickHandler, so the post is liked
        // instead of opened. A lone tap lets the runnable open the post and reset the count.
        clickCount++
        val handler = Handler()

        // Rebuilt on every tap, so the action captures the post that was tapped last.
        clickHandler = {
            clickCount = 0
            clickHandler = null
            findNavController().navigateSafe(NewsFeedListFragmentDirections.next(data, -1))
        }

        if (clickCount == 1) {
            handler.postDelayed(singleClickRunnable, 250)
        } else if (clickCount == 2) {
            clickCount = 0
            clickHandler = null

            if (view != null) {
                view.findViewById<AppCompatButton>(R.id.buttonLikes)?.let {
                    // The like and the heart animation happen only when the row's like button is
                    // currently clickable.
                    if (it.isClickable) {
                        likePost(view, data)
                        animateLike(view)
                    }
                }
            }
        }
    }

    private fun animateLike(view: View) {
        val heartAnim = AnimationUtils.loadAnimation(context, R.anim.heart_pulse)
        heartAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.findViewById<ImageView>(R.id.imageViewHeart).visibility = View.GONE
            }
        })

        view.findViewById<ImageView>(R.id.imageViewHeart).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.imageViewHeart).startAnimation(heartAnim)
    }

    private fun setupRecyclerView() {
        // The adapter outlives a recreated view, so it is built once and attached to each new
        // RecyclerView below.
        if (!::adapter.isInitialized) {
            adapter = SingleLayoutAdapter(R.layout.rv_item_news,
                { view, data ->
                    view.findViewById<SimpleDraweeView>(R.id.imageViewUser)
                        .setActualImageResource(R.drawable.ic_default_avatar)

                    // Without an image_url the post shows a local drawable; otherwise the relative
                    // path is appended to Constants.BASE_URL.
                    if (data.image_url != null) {
                        view.findViewById<SimpleDraweeView>(R.id.imageViewPost)
                            .setImageURI(Constants.BASE_URL + data.image_url)
                    } else {
                        view.findViewById<SimpleDraweeView>(R.id.imageViewPost)
                            .setActualImageResource(R.drawable.indicator_unselected, context)
                    }

                    view.findViewById<TextView>(R.id.textViewUser).text = data.user
                    view.findViewById<TextView>(R.id.textViewDate).text = data.timeString
                    view.findViewById<TextView>(R.id.textViewTitle).text = data.title
                    // Shows only the first paragraph; an empty or null paragraph list leaves the
                    // text null.
                    view.findViewById<TextView>(R.id.textViewParagraphText).text = data.post_paragraphs?.firstOrNull()?.text

                    setupLikeButton(view, data)
                },
                ::onNewsItemClick
            )
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerViewParagraphs).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewParagraphs).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewParagraphs).adapter = adapter
    }

    override fun showLoading() {
        // The skeleton covers only an empty list, so existing posts stay visible while they
        // refresh. This reads the lateinit adapter, so it must not run before setupRecyclerView.
        if (adapter.getData().isEmpty()) {
            skeletonScreen = skeleton.show()
        }
    }

    override fun hideLoading() {
        hideSwipeRefreshLoading()
        // This is null if the skeleton was never shown; in that case only the swipe indicator is
        // stopped.
        skeletonScreen?.hide()
    }

    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    /**
     * Built on each use, against the RecyclerView of the current view.
     */
    private val skeleton: RecyclerViewSkeletonScreen.Builder
        get() = Skeleton.bind(view!!.findViewById<RecyclerView>(R.id.recyclerViewParagraphs))
            .adapter(adapter)
            .load(R.layout.rv_item_news_skeleton)

    /**
     * Serialises re-binds from the three observers on this fragment's monitor.
     */
    @Synchronized
    private fun setDataToView() {
        adapter.setData(viewModel.posts)
    }

    private fun setupSwipeRefreshLayout() {
        // A pull runs the same view model refresh as onResume; hideLoading then stops the spinner.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.refresh()
        }
    }

    private fun hideSwipeRefreshLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
