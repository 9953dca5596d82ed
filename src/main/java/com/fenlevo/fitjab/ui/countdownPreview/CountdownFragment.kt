/*
 * Shows a countdown before an exercise level starts, beeping on each tick, and starts caching that
 * level's exercise animations while the user waits. onActivityCreated runs its steps in a fixed
 * order: it shows the title and overlay, asks ExerciseDoingViewModel to load the level's
 * exercises, calls countDownSequence(3) on CountdownViewModel, and then observes both view models.
 * Each exercise list that arrives goes to the DownloadManager, which queues only URLs it has not
 * cached yet and reports back through this fragment as its DownloadListener. When the countdown
 * reports it has finished, the fragment navigates to the exercise screen with the same level.
 */
package com.fenlevo.fitjab.ui.countdownPreview

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.databinding.CountdownFragmentBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.toLocalizedString
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.ui.exercise.ExerciseDoingViewModel
import com.fenlevo.fitjab.ui.exercise.ExerciseDoingViewModelFactory
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.InstanceContainer
import com.vincan.medialoader.DownloadManager
import com.vincan.medialoader.download.DownloadListener
import java.io.File

class CountdownFragment : BaseFragment(), DownloadListener {

    /**
     * Read lazily from the fragment's arguments bundle and copied into level by setArgsFromBundle,
     * which must run before bindData or loadExercisesToPreCache reads level.
     */
    private val args: CountdownFragmentArgs by navArgs()
    private lateinit var level: ExerciseLevel

    private lateinit var exerciseDoingViewModel: ExerciseDoingViewModel
    private lateinit var countdownViewModel: CountdownViewModel
    private lateinit var downloadManager: DownloadManager

    /**
     * Created with the fragment at volume 70 on the notification stream and released only in
     * onDestroy, so one generator serves every view the fragment creates.
     */
    private val toneGenerator = ToneGenerator(
        AudioManager.STREAM_NOTIFICATION,
        70
    )

    /**
     * Nulled in onDestroyView so the fragment does not keep a destroyed view alive; every access
     * therefore goes through ?. and is skipped while there is no view.
     */
    private var binding: CountdownFragmentBinding? = null

    override fun setArgsFromBundle() {
        level = args.level
    }

    /**
     * Both view models are scoped to this fragment and survive configuration changes; context!!
     * throws if the fragment is not attached.
     */
    override fun injection() {
        val factory: ExerciseDoingViewModelFactory =
            InstanceContainer.provideExerciseDoingViewModelFactory(context!!.applicationContext)
        exerciseDoingViewModel =
            ViewModelProviders.of(this, factory).get(ExerciseDoingViewModel::class.java)
        countdownViewModel = ViewModelProviders.of(this).get(CountdownViewModel::class.java)
        downloadManager = InstanceContainer.provideDownloadManager(context!!.applicationContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate<CountdownFragmentBinding>(inflater, R.layout.countdown_fragment, container, false)
        return binding?.root
    }

    /**
     * The view models are driven before the observers are added; the observers are tied to
     * viewLifecycleOwner and still pick up values that LiveData already holds when they attach.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindData()
        loadExercisesToPreCache()
        playAudio()
        observeCountdownData()
        observeExercises()
    }

    private fun bindData() {
        binding?.tvTitle?.text = level.title
        binding?.imageView?.hierarchy?.setOverlayImage(
            AppCompatResources.getDrawable(
                context!!,
                R.drawable.ic_coundown_overlay
            )
        )
    }

    private fun loadExercisesToPreCache() {
        exerciseDoingViewModel.loadExercisesWithTimeoutsByLevelId(level.id)
    }

    private fun observeCountdownData() {
        countdownViewModel.error.observe(viewLifecycleOwner, Observer<String> { error ->
            binding?.root?.let { it.showSnackBar(error) }
        })

        // Each new number replaces the displayed text and plays a 200 ms tone, so one beep sounds
        // per tick.
        countdownViewModel.countDownNumber.observe(viewLifecycleOwner, Observer { number ->
            binding?.tvCountdown?.text = number.toLocalizedString()
            toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 200)
        })

        // A false value is ignored, and only true triggers navigation to the exercise screen.
        countdownViewModel.isCountDownFinished.observe(viewLifecycleOwner, Observer { isCountDownFinished ->
            if (isCountDownFinished) {
                pauseAudio()
                val directions =
                    CountdownFragmentDirections.actionCountdownFragmentToExerciseDoingFragment(level)
                findNavController().navigateSafe(directions)
            }
        })
    }

    private fun playAudio() {
        countdownViewModel.countDownSequence(3)
    }

    private fun pauseAudio() {
    }

    private fun observeExercises() {
        exerciseDoingViewModel.exercisesWithTimeouts.observe(viewLifecycleOwner) { exercises: List<Exercise> ->
            preDownloadExerciseAnimations(exercises)
        }

        exerciseDoingViewModel.error.observe(viewLifecycleOwner) { error: String ->
            binding?.root?.let { it.showSnackBar(error) }
        }
    }

    /**
     * Each URL is BASE_URL joined directly to the exercise's animation path, so the path must
     * match BASE_URL's trailing-slash form. Cached URLs are skipped, and each remaining one is
     * queued with this fragment as the listener.
     */
    private fun preDownloadExerciseAnimations(exercises: List<Exercise>) {
        for (exercise in exercises) {

            val url = Constants.BASE_URL + exercise.animation

            if (!downloadManager.isCached(url)) {
                val request = DownloadManager.Request(url)
                downloadManager.enqueue(request, this)
            }
        }
    }

    /**
     * Progress is only logged; nothing on screen changes and nothing waits for the download to
     * finish.
     */
    override fun onProgress(url: String?, file: File?, progress: Int) {
        Log.e("Pre-download animation", progress.toString())
    }

    /**
     * Download failures are only logged, and the exercise screen opens whether or not the
     * animations were cached.
     */
    override fun onError(e: Throwable?) {
        Log.d("Pre-download errorId", e?.localizedMessage.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Released here and not in onDestroyView, because the generator belongs to the fragment rather
     * than to its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        toneGenerator.release()
    }

    override fun getTitle(): String? = null

    override fun isBottomAppBarVisible(): Boolean = false

}
