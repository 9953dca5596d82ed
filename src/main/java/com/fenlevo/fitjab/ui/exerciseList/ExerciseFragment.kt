/*
 * Shows one exercise level with its summary fields, a strip of exercise videos and a list of
 * approaches split into sections. It also caches those videos when the user taps them. The level
 * comes straight from the navigation arguments or, given only an id, from ExerciseViewModel. The
 * view model's LiveData observers call setDataToView, which requests the videos and approaches
 * that fill the two lists. Tapping an uncached video enqueues a download and pairs its URL with
 * the tapped row, so the DownloadListener callbacks can update that row. When the view is
 * destroyed, all downloads stop and the binding, adapters and tracked rows are dropped.
 */
package com.fenlevo.fitjab.ui.exerciseList

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.databinding.ExerciseFragmentBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.visible
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.BaseAdapter
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.InstanceContainer
import com.vincan.medialoader.DownloadManager
import com.vincan.medialoader.download.DownloadListener
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.io.File
import java.security.InvalidParameterException

/**
 * Acts as its own click listener for video rows and as the default DownloadListener for every
 * download it enqueues.
 */
class ExerciseFragment : BaseFragment(),
    BaseAdapter.ItemClickListener<Exercise>, DownloadListener {

    /**
     * Prefers the loaded level's title and falls back to the title passed in the navigation
     * arguments.
     */
    override fun getTitle() = level?.title ?: args.title

    var level: ExerciseLevel? = null
    private val args: ExerciseFragmentArgs by navArgs()
    private var binding: ExerciseFragmentBinding? = null
    private lateinit var exerciseViewModel: ExerciseViewModel
    private lateinit var downloadManager: DownloadManager
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var languageHelper: LanguageHelper
    private var videoAdapter: ExerciseVideoAdapter? = null
    private var exerciseAdapter: SectionedRecyclerViewAdapter? = null
    private var currentDownloadingVideoUrl = "test"

    /**
     * Built on first use, so the first showLoading or hideLoading call binds the skeleton over the
     * scroll view and shows it before that call runs. This needs binding to be set already.
     */
    private val skeletonScreen: ViewSkeletonScreen by lazy {
        Skeleton.bind(binding?.nestedScrollView)
            .load(R.layout.exercise_fragment_skeleton)
            .show()
    }

    /**
     * Downloads are tracked in tap order with their URL: onClick appends the video URL and the
     * tapped row's view, and onProgress updates the oldest pending preview of the reported URL.
     */
    var videoPreViewList: MutableList<Pair<String, View>>? = mutableListOf()

    override fun setArgsFromBundle() {
        level = args.level
    }

    /**
     * Needs an attached context, and the host activity must be MainActivity, because the cast
     * throws otherwise.
     */
    override fun injection() {
        downloadManager = InstanceContainer.provideDownloadManager(context!!.applicationContext)
        loginViewModel = ViewModelProviders.of(
            this,
            InstanceContainer.provideLoginViewModelFactory(context!!.applicationContext)
        )
            .get(LoginViewModel::class.java)
        exerciseViewModel = ViewModelProviders
            .of(
                this,
                InstanceContainer.provideExerciseViewModelFactory(requireActivity().applicationContext)
            )
            .get(ExerciseViewModel::class.java)
        languageHelper = (activity as MainActivity).languageHelper
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.exercise_fragment, container, false)
        return binding?.root
    }

    /**
     * Runs after onCreateView, so binding exists and viewLifecycleOwner is valid for the observers
     * that refresh registers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.viewModel = exerciseViewModel
        binding?.me = this
        refresh()
    }

    /**
     * Each call creates fresh adapters, replacing any earlier ones. rvExercises gets its adapter
     * only later, when the approaches arrive.
     */
    private fun initRecyclerViews() {
        videoAdapter = ExerciseVideoAdapter(activity as Activity, downloadManager, this)
        videoAdapter?.setListener(this)
        binding?.rvVideos?.adapter = videoAdapter

        exerciseAdapter = SectionedRecyclerViewAdapter()

        binding?.rvExercises?.apply {
            setHasFixedSize(true)
            addItemDecoration(
                DividerItemDecoration(this@ExerciseFragment.context, DividerItemDecoration.HORIZONTAL)
            )
        }
    }

    private fun bindLevelData() {
        // Only a missing navigation title triggers this. Here level is already stored, so getTitle
        // can answer from it.
        if (args.title.isNullOrBlank()) setAppBarTitle()
        binding?.tvDuration?.text = "${level?.duration} ${context?.getString(R.string.min)}"
        binding?.tvDuration?.isVisible = binding?.tvDuration?.text.isNullOrBlank().not()

        binding?.tvInventory?.text = level?.inventory
        binding?.tvInventory?.isVisible = binding?.tvInventory?.text.isNullOrBlank().not()

        binding?.tvLevel?.text = level?.level
        binding?.tvLevel?.isVisible = binding?.tvLevel?.text.isNullOrBlank().not()

        binding?.tvLevelDesc?.text = level?.description
        binding?.tvLevelDesc?.isVisible = binding?.tvLevelDesc?.text.isNullOrBlank().not()
    }

    /**
     * Observers are registered before any load starts, so a result posted by the view model cannot
     * be missed.
     */
    private fun refresh() {
        val levelBundle = level
        val levelId = args.levelId

        observeExercisesData()

        if (levelBundle != null) {
            setDataToView(levelBundle)
        } else {
            // An id of -1 with no level object means nothing identifies a level to show.
            if (levelId == -1) throw InvalidParameterException("no arguments")
            loadData(levelId)
        }
    }

    /**
     * The skeleton stays up until the level observer delivers the result to setDataToView, which
     * hides it.
     */
    private fun loadData(id: Int) {
        showLoading()
        exerciseViewModel.loadLevel(id, languageHelper.getLanguage())
    }

    /**
     * The level is stored before bindLevelData and the title lookup read it. The two id-based
     * loads answer through the exercises and exercisesByLevelId observers.
     */
    private fun setDataToView(level: ExerciseLevel) {
        hideLoading()
        this@ExerciseFragment.level = level
        level.id.also {
            exerciseViewModel.loadExerciseVideos(it)
            exerciseViewModel.loadApproachesWithExercises(it)
        }
        initRecyclerViews()
        bindLevelData()
    }

    private fun observeExercisesData() {
        // Before initRecyclerViews runs, videoAdapter is null and this update is skipped.
        exerciseViewModel.exercises.observe(viewLifecycleOwner) {
            videoAdapter?.setList(it)
        }

        exerciseViewModel.error.observe(viewLifecycleOwner) {
            binding?.root?.showSnackBar(it)
        }

        // Sections are rebuilt from scratch on each emission, one per approach in list order.
        exerciseViewModel.exercisesByLevelId
            .observe(viewLifecycleOwner) { exercisesList ->
                exerciseAdapter?.removeAllSections()
                for (i in exercisesList.indices) {
                    Log.d("Section  $i", exercisesList[i].toString())
                    // Header numbers are one-based with the total count, so the first of three
                    // approaches is formatted with 1 and 3 using the locale from
                    // getLocaleForNumbers.
                    val header = String.format(
                        LanguageHelper.getLocaleForNumbers(),
                        getString(R.string.approach),
                        i + 1,
                        exercisesList.size
                    )
                    exerciseAdapter?.addSection(
                        ExerciseListSectionedAdapter(
                            exercisesList[i],
                            header
                        )
                    )
                }
                // The adapter is set again after the sections change, so the list rebinds to the
                // new set of sections.
                binding?.rvExercises?.adapter = exerciseAdapter
            }

        // This is how the id-only path from loadData reaches setDataToView.
        exerciseViewModel.level.observe(viewLifecycleOwner) {
            setDataToView(it)
        }
    }

    /**
     * The cache check uses the same full URL that is later downloaded and matched in onProgress,
     * which is BASE_URL followed by the exercise's video path.
     */
    override fun onClick(position: Int, item: Exercise) {
        val videoUrl = Constants.BASE_URL + item.video
        Log.e("Video url", videoUrl)
        if (downloadManager.isCached(videoUrl)) {
            val action =
                ExerciseFragmentDirections.actionExercisesPreviewFragmentToVideoPlayerFragment(item)
            findNavController()
                .navigateSafe(action)
        } else {
            // The tapped row must currently have a view holder, or the not-null assertion throws.
            // A second tap on the same uncached video adds another entry with the same URL.
            val preview = Pair(videoUrl, binding?.rvVideos?.findViewHolderForAdapterPosition(position)?.itemView!!)
            videoPreViewList?.add(preview)
            val request = DownloadManager.Request(videoUrl)
            // onError names no URL, so each download gets its own error callback for its row.
            downloadManager.enqueue(request, object : DownloadListener by this@ExerciseFragment {
                override fun onError(e: Throwable?) {
                    // A failed download leaves the list and its row shows the download icon again,
                    // on the UI thread like the progress reports.
                    activity?.runOnUiThread {
                        // Removal succeeds only while this exact pair is still tracked. A row
                        // whose download already finished or was cleared is left alone.
                        if (videoPreViewList?.remove(preview) == true) {
                            preview.second.findViewById<ProgressBar>(R.id.progress_bar_cache_percent)?.visible(false)
                            preview.second.findViewById<ImageView>(R.id.ibtn_play)
                                ?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.ic_download))
                        }
                    }
                }
            })
            currentDownloadingVideoUrl = videoUrl
            activity?.runOnUiThread {
                // The entry just appended is the tapped row, so last() targets it.
                videoPreViewList?.last()?.second
                    ?.findViewById<ProgressBar>(R.id.progress_bar_cache_percent)?.visible(true)
            }
        }
    }

    /**
     * Errors are handled per download by the objects created in onClick, so the fragment's own
     * version has nothing to do.
     */
    override fun onError(e: Throwable?) {}

    /**
     * Progress 100 marks a finished download: the oldest pending preview of the URL gets its play
     * icon and overlay and leaves the list, so the next report of that URL goes to its next row.
     */
    override fun onProgress(url: String?, file: File?, progress: Int) {
        Log.e("Video downloading -->", progress.toString())
        activity?.runOnUiThread {
            // The match is by URL equality, so a report for an untracked URL finds no entry and
            // every view update below is skipped.
            val currentEntry = videoPreViewList?.firstOrNull { it.first == url }
            val currentPreview = currentEntry?.second
            // For example, two taps on video A track rows R1 and R2. Progress 40 for A updates
            // R1's bar, and 100 finishes R1 and removes it. From then on, reports for A reach R2.
            if (progress == 100) {
                currentPreview?.findViewById<ProgressBar>(R.id.progress_bar_cache_percent)
                    ?.visible(false)
                currentPreview?.findViewById<ImageView>(R.id.ibtn_play)
                    ?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.ic_play))
                currentPreview?.findViewById<SimpleDraweeView>(R.id.img_video_preview)?.hierarchy
                    ?.setOverlayImage(
                        AppCompatResources.getDrawable(
                            context!!,
                            R.drawable.ic_full_light_black_overlay
                        )
                    )
                if (currentEntry != null) {
                    videoPreViewList?.remove(currentEntry)
                }
            } else {
                // While a download is running, the play icon is swapped for a plain circle so the
                // progress bar in the row stands out.
                currentPreview?.findViewById<ImageView>(R.id.ibtn_play)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.bg_circle_video_view
                    )
                )
                currentPreview?.findViewById<ProgressBar>(R.id.progress_bar_cache_percent)
                    ?.progress = progress
            }
        }
    }

    override fun isBottomAppBarVisible(): Boolean {
        return false
    }

    /**
     * Depends on level having been set by setDataToView. If level is null, the assertion throws,
     * the catch swallows it, and nothing navigates.
     */
    fun navigateToCountdownFragment() {
        try {
            val action =
                ExerciseFragmentDirections.actionExercisesPreviewFragmentToCountdownFragment(level!!)
            findNavController()
                .navigateSafe(action)
        } catch (e: Exception) {
        }
    }

    /**
     * Stopping all downloads means no progress reports arrive for queued preview views after the
     * view is gone. Clearing the binding, adapters and tracked previews drops references to the
     * destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downloadManager.stopAll()
        videoPreViewList?.clear()
        binding = null
        exerciseAdapter = null
        videoAdapter = null
    }

    /**
     * Showing after hide reuses the same lazily bound skeleton.
     */
    private fun showLoading() {
        skeletonScreen.show()
    }

    private fun hideLoading() {
        skeletonScreen.hide()
    }
}
