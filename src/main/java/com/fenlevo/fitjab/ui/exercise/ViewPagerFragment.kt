/*
 * Shows one exercise as a pager page: it reads the exercise from the fragment arguments, plays its
 * animation as a muted looping video, and runs a timer through CountdownViewModel that depends on
 * the exercise type. A "time" exercise counts down with video, a "timeout" exercise counts down
 * with a progress bar and beeps instead of video, and an "iteration" exercise counts up. The host
 * drives everything through timeExerciseTimerFinishedListener. initViews is not called by the
 * fragment's own lifecycle methods, and it must run after onViewCreated, which sets
 * countdownViewModel and downloadManager. releasePlayerAndStopTimer stops playback and the timer
 * and reports the time spent.
 */
package com.fenlevo.fitjab.ui.exercise

import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.databinding.FragmentViewPagerBinding
import com.fenlevo.fitjab.extensions.addQuantityPrefix
import com.fenlevo.fitjab.extensions.getFullTitle
import com.fenlevo.fitjab.extensions.hide
import com.fenlevo.fitjab.extensions.visible
import com.fenlevo.fitjab.ui.countdownPreview.CountdownViewModel
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer
import com.vincan.medialoader.DownloadManager
import com.vincan.medialoader.MediaLoader

class ViewPagerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the safe calls do nothing after the
     * view is gone. alignProgressBarView is the exception: it uses binding!! and would throw then.
     */
    private var binding: FragmentViewPagerBinding? = null

    private var exercise: Exercise? = null
    /**
     * Filled from arguments by bindArguments. getInt returns 0 when the key is absent, so a
     * missing position reads as the first page.
     */
    private var position: Int? = null
    private var nextExercise: Exercise? = null
    private var currentTimerValue: Long = 0
    private var listSize: Int? = null
    private lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var mediaLoader: MediaLoader
    private lateinit var countdownViewModel: CountdownViewModel
    /**
     * Volume 70 on ToneGenerator's 0–100 scale. It lives as long as the fragment instance and is
     * released in onDestroy.
     */
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 70)
    /**
     * Used as an exclusive upper bound, so beeps sound at 3, 2 and 1 seconds remaining but not at
     * 0.
     */
    private val countDownSoundTime = 4

    /**
     * False while a skip is pending; skipExerciseDebounced ignores taps until the callback resets
     * it.
     */
    private var doNotIgnoreSkipExercise: Boolean = true

    private val skipExerciseHandler = Handler()
    /**
     * Resets the flag only after the skip has run, so the next tap can schedule a new one.
     */
    private val skipExerciseCallback = Runnable {
        skipExercise()
        doNotIgnoreSkipExercise = true
    }

    var timeExerciseTimerFinishedListener: TimeExerciseTimerFinishedListener? = null

    interface TimeExerciseTimerFinishedListener {
        fun onExerciseFinished()
        fun onPreviousExerciseSelected(currentPosition: Int)
        fun onTimerFinished(currentPosition: Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so each page has its own timer state.
        countdownViewModel = ViewModelProviders.of(this).get(CountdownViewModel::class.java)
        downloadManager =
            InstanceContainer.provideDownloadManager(context!!.applicationContext)
        mediaLoader = InstanceContainer.provideHttpProxyCacheServer(context!!.applicationContext)
            .getProxyCacheServerInstance()

        binding?.imgLeftArrow?.setOnClickListener {
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager, container, false)
        return binding?.root
    }

    private fun bindArguments() {
        arguments?.let {
            exercise = it.getParcelable<Exercise>("exercise")
            position = it.getInt("position")
            nextExercise = it.getParcelable("next_exercise")
            listSize = it.getInt("list_size")
        }
    }

    private fun bindViews() {
        // exoPlayer is lateinit and created in initViews just before this, so bindViews must not
        // run on its own.
        binding?.videoPlayer?.player = exoPlayer
        binding?.tvExerciseTimer?.text = currentTimerValue.toString()
        exercise?.let {
            playCachedExerciseVideo(it)
            binding?.tvExerciseTitle?.text = it.getFullTitle()
            // The timer starts only when an exercise argument exists; with none, the page keeps
            // the initial timer text.
            showTimer()
        }

        binding?.mainViewHolder?.setOnClickListener {
            skipExerciseDebounced()
        }

        binding?.imgLeftArrow?.setOnClickListener {
            timeExerciseTimerFinishedListener?.onPreviousExerciseSelected(position!!)
        }
    }

    private fun showTimer() {

        // Types other than these three start no timer at all.
        when (exercise?.type) {
            "time" -> {
                // quantity is in seconds and must be non-null, or the !! throws.
                countdownViewModel.countDownSequence(exercise?.quantity!!.toLong())
                countdownViewModel.countDownNumber.observe(this, Observer {
                    binding?.tvExerciseTimer?.text = DateTimeUtil.convertSecToMmSS(it)
                })
                countdownViewModel.isCountDownFinished.observe(this, Observer {
                    if (it) {
                        timeExerciseTimerFinishedListener?.onTimerFinished(position!!)
                    }
                })
            }

            "timeout" -> {
                countdownViewModel.countDownSequence(exercise?.quantity!!.toLong())
                countdownViewModel.countDownNumber.observe(this, Observer {
                    binding?.tvExerciseTimer?.text = DateTimeUtil.convertSecToMmSS(it)
                    // The bar shows elapsed seconds: quantity 30 with 10 remaining gives progress
                    // 20, and it reaches max (set in alignProgressBarView) at 0.
                    binding?.timoutProgressbar?.progress = exercise?.quantity!!.minus(it.toInt())

                    // short beep during the last seconds of the countdown
                    if (it in 1 until countDownSoundTime) {
                        toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 200)
                    }
                })
                countdownViewModel.isCountDownFinished.observe(this, Observer {
                    if (it) {
                        timeExerciseTimerFinishedListener?.onTimerFinished(position!!)
                    }
                    // This runs on every emission, including false, so the bar is hidden even when
                    // the countdown is not yet finished.
                    binding?.timoutProgressbar?.hide()
                })

                // A timeout page shows the progress bar instead of video, so the player started in
                // bindViews is released right away.
                alignProgressBarView()
                releasePlayer()
            }

            "iteration" -> {
                // Counts up with no limit; it is read back in getExerciseDoingTime.
                countdownViewModel.intervalSequence()
                countdownViewModel.countNumber.observe(this, Observer {
                    binding?.tvExerciseTimer?.text = DateTimeUtil.convertSecToMmSS(it)
                })
            }
        }
    }

    private fun alignProgressBarView() {
        with(binding!!) {
            // Max equals the countdown length, which matches the elapsed-seconds progress above.
            timoutProgressbar.max = exercise?.quantity!!
            timoutProgressbar.visible(true)
            videoPlayer.visible(false, false)
            val constraintSet = ConstraintSet()
            constraintSet.clone(videoConstraintLayout)
            // Pins the title's top and bottom to the progress bar, with a 200 px bottom margin,
            // once the video view is hidden.
            constraintSet.connect(
                tvExerciseTitle.id,
                ConstraintSet.TOP,
                timoutProgressbar.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                tvExerciseTitle.id,
                ConstraintSet.BOTTOM,
                timoutProgressbar.id,
                ConstraintSet.BOTTOM,
                200
            )
            constraintSet.applyTo(videoConstraintLayout)
        }
    }

    private fun releasePlayer() {
        toneGenerator.stopTone()

        // Guards the lateinit player, because this can be reached through
        // releasePlayerAndStopTimer before initViews has created it.
        if (this::exoPlayer.isInitialized) {
            exoPlayer.playWhenReady = false
            exoPlayer.release()
            // Detaches the released player from the view.
            binding?.videoPlayer?.setPlayer(null)
        }
    }

    private lateinit var downloadManager: DownloadManager

    private fun playCachedExerciseVideo(item: Exercise) {
        var uri: Uri = Uri.EMPTY
        item.animation?.let {
            val url = Constants.BASE_URL + item.animation
            // Uses the local cache file when one exists. Otherwise it plays through the
            // MediaLoader proxy URL for the same address.
            uri = if (downloadManager.isCached(url)) {
                Uri.fromFile(downloadManager.getCacheFile(url))
            } else {
                Uri.parse(mediaLoader.getProxyUrl(url))
            }
            Log.d("Uri-->", uri.toString())
            // play runs only when animation is non-null, so Uri.EMPTY is never handed to the
            // player.
            play(uri)
        }
    }

    private fun play(uri: Uri) {
        val userAgent = Util.getUserAgent(context, context!!.getString(R.string.app_name))
        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        val extractorsFactory = DefaultExtractorsFactory()
        val videoSource = ExtractorMediaSource.Factory(dataSourceFactory)
            .setExtractorsFactory(extractorsFactory)
            .createMediaSource(uri)

        // Wraps the source so the clip repeats until the player is released.
        val loopingSource = LoopingMediaSource(videoSource)

        exoPlayer.prepare(loopingSource)
        exoPlayer.playWhenReady = true //run file/link when ready to play.
    }

    private fun hideShowArrows() {
        when {
            // The branch order matters: with a one-item list, position 0 matches here first, so
            // the right arrow stays visible.
            position == 0 -> {
                binding?.imgRightArrow?.visibility = View.VISIBLE
                binding?.imgLeftArrow?.visibility = View.INVISIBLE
            }
            // If listSize is null, minus yields null and this never matches.
            position == listSize?.minus(1) -> {
                binding?.imgLeftArrow?.visibility = View.VISIBLE
                binding?.imgRightArrow?.visibility = View.INVISIBLE
            }
            else -> {
                // In middle positions a timeout page hides both arrows, so the user cannot page
                // away from it.
                if (exercise!!.type == "timeout") {
                    binding?.imgLeftArrow?.visibility = View.INVISIBLE
                    binding?.imgRightArrow?.visibility = View.INVISIBLE
                } else {
                    binding?.imgLeftArrow?.visibility = View.VISIBLE
                    binding?.imgRightArrow?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun changeViewOnLastPosition() {
        // On the last page, "time" swaps the next-exercise preview for the last-exercise label,
        // "iteration" gets the complete button, and "timeout" changes nothing.
        if (position == listSize?.minus(1)) {
            if (exercise?.type == "time") {
                binding?.tvNextExerciseTitle?.hide()
                binding?.imgNextExercise?.hide()
                binding?.tvNext?.hide()
                binding?.tvLastExercise?.visible(true)
            } else if (exercise?.type == "iteration") {
                showCompleteBtn()
            }
        } else {
            // Only non-last pages reach here, and nextExercise must carry a type and quantity or
            // the !! throws.
            binding?.imgNextExercise?.setImageURI(Constants.BASE_URL + nextExercise?.img)
            binding?.tvNextExerciseTitle?.text = nextExercise?.title?.addQuantityPrefix(
                nextExercise?.type!!,
                nextExercise?.quantity!!
            )
        }
    }


    /**
     * Shows the complete button; clicking it finishes the exercise,
     * stops playing the video and stops the timer.
     */
    fun showCompleteBtn() {
        binding?.bottomView?.hide()
        binding?.tvLastExercise?.hide()
        binding?.imgLeftArrow?.hide()
        binding?.imgRightArrow?.hide()
        binding?.btnComplete?.visible(true)
        binding?.btnComplete?.setOnClickListener {
            timeExerciseTimerFinishedListener?.onExerciseFinished()
            // Disabled after the first tap so onExerciseFinished is not reported twice.
            binding?.btnComplete?.isEnabled = false
            releasePlayerAndStopTimer()
        }
    }

    fun initViews() {
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context!!.applicationContext)
        // Video is always muted; audio comes only from the tone generator.
        exoPlayer.volume = 0f
        bindArguments()
        bindViews()
        hideShowArrows()
        changeViewOnLastPosition()
        Log.d("Resources -> ", " are init on " + exercise)
    }

    /**
     * Returns null for types other than "time" and "iteration", since getExerciseDoingTime has
     * nothing to report for them.
     */
    fun releasePlayerAndStopTimer(): Pair<Exercise, Long>? {
        releasePlayer()
        countdownViewModel.stopTimer()
        return getExerciseDoingTime()
    }

    private fun getExerciseDoingTime(): Pair<Exercise, Long>? {
        // Elapsed time is quantity minus remaining: 60 seconds with 15 left gives 45. If no value
        // has been emitted yet, the full quantity is reported.
        return if (exercise?.type == "time") {
            Pair(
                exercise!!, exercise!!.quantity!!
                    .toLong()
                    .minus(countdownViewModel.countDownNumber.value ?: 0)
            )
        } else if (exercise?.type == "iteration") {
            // For iteration, the count-up value is itself the time spent, or 0 before the first
            // tick.
            Pair(
                exercise!!, countdownViewModel.countNumber.value ?: 0
            )
        } else null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here rather than in onDestroyView, because the generator belongs to the
        // fragment instance, not the view.
        toneGenerator.release()
    }

    /**
     * Debounce is used to prevent double skipping exercise.
     */
    private fun skipExerciseDebounced() {
        // The first tap schedules the skip 100 ms later. Later taps are dropped until the callback
        // runs and sets the flag back to true.
        if (doNotIgnoreSkipExercise) {
            doNotIgnoreSkipExercise = false
            skipExerciseHandler.removeCallbacks(skipExerciseCallback)
            skipExerciseHandler.postDelayed(skipExerciseCallback, 100)
        }
    }

    private fun skipExercise() {
        // Kotlin's equals on a null String? returns false, so a null type still skips. Only
        // "timeout" pages ignore the tap.
        if (!exercise?.type.equals("timeout")) {
            timeExerciseTimerFinishedListener?.onTimerFinished(position!!)
        }
    }

}
