/*
 * Plays an exercise's instruction video from a locally cached file. Once the view exists the
 * fragment builds one ExoPlayer and attaches it to the player view. Each onStart prepares a media
 * source for the cached file and seeks to the stored point, and each onStop pauses and records the
 * point reached. onSaveInstanceState writes the player's point to the bundle so a recreated
 * fragment resumes there, and onDestroyView releases the player and locks portrait again. As a
 * DownloadListener it passes download progress to the player view and shows errors in a snackbar.
 */
package com.fenlevo.fitjab.ui.exerciseVideoInstruction

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.databinding.FragmentVideoPlayerBinding
import com.fenlevo.fitjab.extensions.hide
import com.fenlevo.fitjab.extensions.show
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.InstanceContainer
import com.vincan.medialoader.DownloadManager
import com.vincan.medialoader.download.DownloadListener
import java.io.File

class VideoPlayerFragment : BaseFragment(), DownloadListener {
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate, which must agree on both key and
     * value type.
     */
    private val PLAYBACK_TIME = "play_time"
    private val PLAYBACK_WINDOW = "play_window"
    private lateinit var exercise: Exercise
    /**
     * Created in initializePlayer from onViewCreated; onStart, onStop, onSaveInstanceState and
     * releaseVideo all use it, so any of them running before the view exists throws on the
     * lateinit access.
     */
    private lateinit var exoPlayer: ExoPlayer
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?., so calls
     * outside that span do nothing.
     */
    private var binding: FragmentVideoPlayerBinding? = null
    private val args: VideoPlayerFragmentArgs by navArgs()
    /**
     * Playback point. onCreate restores these, onStop keeps the point reached, and play() seeks to
     * them, so a fresh fragment starts at window 0, position 0.
     */
    private var mCurrentPosition: Int = 0
    private var mCurrentWindow: Long = 0
    private lateinit var downloadManager: DownloadManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Read with the same types that onSaveInstanceState stores
            mCurrentPosition = savedInstanceState.getLong(PLAYBACK_TIME).toInt()
            mCurrentWindow = savedInstanceState.getInt(PLAYBACK_WINDOW).toLong()
        }

    }

    override fun setArgsFromBundle() {
        exercise = args.exercise

    }

    override fun injection() {
        // context!! requires the fragment to be attached when this hook runs; the manager gets the
        // application context.
        downloadManager = InstanceContainer.provideDownloadManager(context!!.applicationContext)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentVideoPlayerBinding>(
            inflater,
            R.layout.fragment_video_player,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Lets the activity rotate freely while the video is shown; onDestroyView locks it back to
        // portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onProgress(url: String?, file: File?, progress: Int) {
        Log.e("progress->",progress.toString())
        binding?.videoPlayer?.setShowBuffering(progress)
    }

    override fun onError(e: Throwable?) {
        binding?.root?.showSnackBar(e!!.localizedMessage)
    }

    override fun getTitle(): String? {
        return  null
    }

    private fun initView() {
        binding?.tvExercise?.text = exercise.title
        binding?.btnClose?.setOnClickListener {
            // Leaving this destination tears down the view, and onDestroyView then releases the
            // player.
            findNavController().navigateUp()
        }
        // Must run before onStart, which uses exoPlayer.
        initializePlayer()
    }

    private fun initializePlayer() {
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        val renderersFactory = DefaultRenderersFactory(context)
        // One player per view lifecycle: each recreated view gets a new instance, and
        // onDestroyView releases the old one.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(
            context,
            renderersFactory,
            trackSelector,
            loadControl
        )
        binding?.videoPlayer?.player = exoPlayer
    }

    override fun onStart() {
        super.onStart()
        // playAudio runs before a media source is prepared, so its seek is superseded by the one
        // in play(); the stored point decides where playback resumes.
        playAudio()
        startVideo()
    }

    override fun onStop() {
        super.onStop()
        pauseAudio()

    }


    private fun playAudio() {
        exoPlayer.playWhenReady = true
        val currentWindowIndex = exoPlayer.currentWindowIndex
        exoPlayer.seekTo(currentWindowIndex, exoPlayer.currentPosition)
    }

    private fun pauseAudio() {
        exoPlayer.playWhenReady = false
        // Records the point reached so the next onStart resumes there; the casts match the
        // declared field types.
        mCurrentPosition = exoPlayer.currentPosition.toInt()
        mCurrentWindow = exoPlayer.currentWindowIndex.toLong()
    }

    private fun startVideo() {
        // The cache lookup key is BASE_URL joined with the exercise's video path; Uri.fromFile
        // turns the returned file into a file URI.
        play(Uri.fromFile(downloadManager.getCacheFile(Constants.BASE_URL + exercise.video)))
    }

    private fun play(url: Uri) {
        val userAgent =
            Util.getUserAgent(context, context?.getString(R.string.app_name))
        // DefaultDataSourceFactory reads file URIs from local storage; the user agent only matters
        // for network URIs.
        val mediaSource = ExtractorMediaSource.Factory(
            DefaultDataSourceFactory(
                context,
                userAgent
            )
        )
            .setExtractorsFactory(DefaultExtractorsFactory())
            .createMediaSource(url)
        // Replaces any media prepared by an earlier onStart, so each start reads the file again.
        exoPlayer.prepare(mediaSource)
        exoPlayer.playWhenReady = true
        // Seeks after prepare so the point applies to the new source; window 0 at 12500 ms resumes
        // 12.5 s in.
        exoPlayer.seekTo(mCurrentWindow.toInt(), mCurrentPosition.toLong())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the surrounding layout and asks for fullscreen on the player view; any
        // other orientation undoes both through showAppBar.
        if (newConfig.orientation === Configuration.ORIENTATION_LANDSCAPE) {
            hideAppbarUiFullScreen()
        } else {
            showAppBar()
        }
    }

    private fun hideAppbarUiFullScreen() {
        binding?.videoPlayer?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        binding?.layout?.hide()

    }

    /**
     * Restores the layout and clears the fullscreen flag set on the player view.
     */
    private fun showAppBar() {
        binding?.videoPlayer?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        binding?.layout?.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.e(this::class.java.canonicalName, "onSavedInstanceState")
        // Reads the live player rather than the fields, so the bundle gets the current point even
        // if onStop has not run yet; exoPlayer must already be initialized here.
        outState.putLong(PLAYBACK_TIME, exoPlayer.currentPosition)
        outState.putInt(PLAYBACK_WINDOW, exoPlayer.currentWindowIndex)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases before dropping the binding; the released player is not reused, and
        // initializePlayer builds a new one if the view comes back.
        releaseVideo()
        binding = null
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun releaseVideo() {
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun isBottomAppBarVisible(): Boolean {
        return  false
    }
}
