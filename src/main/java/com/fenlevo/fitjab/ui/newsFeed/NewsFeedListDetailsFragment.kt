/*
 * Shows one news post in full: the author, date, title, header image and like button at the top,
 * and the post's paragraphs in a RecyclerView below. The post comes straight from the navigation
 * arguments if one was passed; otherwise it is fetched by id through the API service in the app's
 * current language. Every emission of the view model's login or likes binding redraws the post,
 * and swipe-to-refresh always fetches it again from the server. The `subscription` field holds the
 * single request in flight. The `adapter` is lateinit, so `onViewCreated` must run
 * `setupRecyclerView` before any data is drawn.
 */
package com.fenlevo.fitjab.ui.newsFeed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.customViews.WrapContentDraweeView
import com.fenlevo.fitjab.data.local.entity.NewsPost
import com.fenlevo.fitjab.data.local.entity.NewsPostParagraph
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.subscribeOnMain
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.InstanceContainer
import com.fenlevo.fitjab.util.MarginItemDecoration
import com.fenlevo.fitjab.util.adapters.SingleLayoutAdapter
import io.reactivex.disposables.Disposable
import java.security.InvalidParameterException

class NewsFeedListDetailsFragment : BaseNewsFeedListFragment() {

    /**
     * Read from the fragment arguments by `fromBundle`, so both keys must be present; `data` may
     * still be null, in which case `newsPostId` picks the post.
     */
    private val args: NewsFeedListDetailsFragmentArgs by navArgs()

    override val titleId: Int = R.string.motivation

    override val layoutId: Int = R.layout.fragment_news_feed_list_details



    /**
     * Both bindings call `refresh`, so a change to login state or likes redraws the whole post,
     * including the like button.
     */
    override fun bindData() {
        super.bindData()

        viewModel.isLoggedInBinding.observe(this) {
            refresh()
        }

        viewModel.likesBinding.observe(this){
            refresh()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        setupSwipeRefreshLayout()

    }

    override fun onResume() {
        super.onResume()

        viewModel.refresh(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A pending request would land on a view that is gone; onResume shows the post again.
        subscription?.dispose()
    }

    private var subscription: Disposable? = null

    private lateinit var adapter: SingleLayoutAdapter<NewsPostParagraph>

    private fun setupRecyclerView(){
        // The fragment can outlive its view, so the adapter and its rows are kept across view
        // recreation; only the RecyclerView and its decoration are new each time.
        if (!this::adapter.isInitialized){
            adapter = SingleLayoutAdapter(
                R.layout.rv_item_news_paragraph,
                { view, data ->
                    view.findViewById<TextView>(R.id.textView).text = data.text
                    if (data.image_url != null) {
                        view.findViewById<WrapContentDraweeView>(R.id.imageView).setImageURI(Constants.BASE_URL + data.image_url)
                    }
                    // Visibility is set on every bind because recycled rows keep the state of the
                    // paragraph they showed before; a paragraph with only an image hides its text.
                    view.findViewById<TextView>(R.id.textView).isVisible = !data.text.isNullOrBlank()
                    view.findViewById<WrapContentDraweeView>(R.id.imageView).isVisible = data.image_url != null
                },
                { _, _ ->
                    
                }
            )
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewParagraphs).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewParagraphs).isNestedScrollingEnabled = false

        val marginPx = resources.getDimension(R.dimen.margin_medium)
        // `getDimension` returns pixels as a float; the fraction is dropped, so 24.75 px becomes
        // 24.
        val width = marginPx.toInt()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewParagraphs).addItemDecoration(
            MarginItemDecoration(
                width,
                1
            )
        )
    }

    /**
     * A passed-in post wins over the id, and no network call is made. An id of -1 with no post
     * means no usable argument was given, so it throws.
     */
    private fun refresh(){

        val data = args.data
        val newsPostId = args.newsPostId
        if (data != null) {
            setDataToView(data)
        } else {
            if (newsPostId == -1) {
                throw InvalidParameterException("no arguments")
            } else {
                loadData(newsPostId)
            }
        }

    }

    private fun loadData(newsPostId: Int){
        val apiService = InstanceContainer.provideApiService()
        // Dropping the older request keeps only one in flight, so a slow earlier reply cannot
        // overwrite a newer one.
        subscription?.dispose()
        subscription = apiService.getPost((activity as MainActivity).languageHelper.getLanguage(), newsPostId).subscribeOnMain(
            { data ->
                setDataToView(data)
            },
            { ex ->
                hideSwipeRefreshLoading()
                // The request is disposed with the view, so the error arrives while it is shown.
                view?.let {
                    it.showSnackBar(ex.localizedMessage)
                }
            }
        )
    }

    /**
     * Runs on both the argument path and the network path, so the spinner is stopped here as well.
     */
    private fun setDataToView(data: NewsPost){
        hideSwipeRefreshLoading()

        requireView().findViewById<SimpleDraweeView>(R.id.imageViewUser)
            .setActualImageResource(R.drawable.ic_default_avatar)

        if (data.image_url != null) {
            requireView().findViewById<SimpleDraweeView>(R.id.imageViewPost).setImageURI(Constants.BASE_URL + data.image_url)
        } else {
            // A post without an image shows a local drawable instead, so the view does not keep
            // the previous post's picture.
            requireView().findViewById<SimpleDraweeView>(R.id.imageViewPost).setActualImageResource(R.drawable.indicator_unselected, context)
        }

        requireView().findViewById<TextView>(R.id.textViewUser).text = data.user
        requireView().findViewById<TextView>(R.id.textViewDate).text = data.timeString
        requireView().findViewById<TextView>(R.id.textViewTitle).text = data.title
        setupLikeButton(view!!, data)
        // A post with no paragraph list clears the list instead of leaving old rows.
        adapter.setData(data.post_paragraphs ?: listOf())
    }

    private fun setupSwipeRefreshLayout(){
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            val data = args.data
            // Even a post passed in as an argument is fetched again by its own id, so a swipe
            // always brings the server copy.
            val id = if (data != null) {
                data.id
            } else {
                args.newsPostId
            }
            loadData(id)
        }
    }

    /**
     * Called on both success and failure, so the refresh spinner never stays on after a request
     * ends.
     */
    private fun hideSwipeRefreshLoading(){
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

}
