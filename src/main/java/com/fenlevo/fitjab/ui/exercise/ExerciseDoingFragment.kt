/*
 * Runs one workout for a level. It loads the level's exercises and timeouts through
 * ExerciseDoingViewModel, shows them as ViewPager pages, and displays the countdown view model's
 * count as the session timer. Pages call back through the timer listener to move forward or back.
 * Each time a page is left, its exercise and duration are stored in finishedExercises by position.
 * When the last exercise finishes, those entries and the final count become a FinishedTraining,
 * and the fragment navigates to one of two finish screens depending on the login state. level and
 * the view models are lateinit, so setArgsFromBundle and injection must run before
 * onActivityCreated uses them.
 */
package com.fenlevo.fitjab.ui.exercise

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.customViews.CustomProgressBar
import com.fenlevo.fitjab.customViews.SwipeDirection
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.TrainingExercise
import com.fenlevo.fitjab.databinding.ExerciseDoingFragmentBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.ui.countdownPreview.CountdownViewModel
import com.fenlevo.fitjab.ui.dialog.Dialog
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer
import com.vincan.medialoader.DownloadManager
import com.vincan.medialoader.download.DownloadListener
import java.io.File

/**
 * Subtracted from the x coordinate of every timeout marker computed in
 * getPixelPositionOnProgressBarView before that coordinate becomes a map key.
 */
const val inaccuracyValue=0.00006f

/**
 * Implements the page timer callbacks so pages can drive the pager, the progress bar's colour
 * callback, and the DownloadListener used for animation pre-downloads.
 */
class ExerciseDoingFragment : BaseFragment(), ViewPagerFragment.TimeExerciseTimerFinishedListener,
    CustomProgressBar.ChangeCircleColor, DownloadListener {

    /////////////////////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////////////////////

    private val args by navArgs<ExerciseDoingFragmentArgs>()
    /**
     * Set in onCreateView and nulled in onDestroyView, so late callbacks reach it through safe
     * calls and do nothing once the view is gone.
     */
    private var binding: ExerciseDoingFragmentBinding? = null
    private lateinit var level: ExerciseLevel
    private lateinit var exerciseDoingViewModel: ExerciseDoingViewModel
    private var viewPagerAdapter: ExerciseViewPagerAdapter? = null
    private lateinit var countDownViewModel: CountdownViewModel
    /**
     * Always this fragment once initViewPager has run; it is handed to the adapter so every page
     * reports back here.
     */
    private var viewPagerTimeExerciseTimerFinishedListener: ViewPagerFragment.TimeExerciseTimerFinishedListener? =
        null
    private lateinit var downloadManager: DownloadManager
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var finishedTrainingViewModel: FinishedTrainingViewModel
    /**
     * Filled in by formDataToSaveInLocalDb and sent as the date argument to whichever finish
     * screen is opened.
     */
    private var currentDateTime: Long = 0
    /**
     * The page that onPageSelected last handled; it identifies the page being left when the
     * selection changes.
     */
    private var viewPagersCurrentItem: Int = 0
    private var isViewPagersFirstPage: Boolean = true
    /**
     * Position to (exercise, duration) pairs. A revisited page overwrites its own key, and the map
     * keeps first-insertion order. For example, visiting pages 0, 1 and then 0 again leaves the
     * order 0, 1 with page 0's newest duration.
     */
    private val finishedExercises = mutableMapOf<Int, Pair<Exercise, Long>>()

    /////////////////////////////////////////////////////////////////////////
    // Lifecycle
    /////////////////////////////////////////////////////////////////////////

    override fun getTitle(): String? = null

    /**
     * ExerciseDoingFragmentArgs.fromBundle throws if level is missing or null, so level is always
     * set after this line.
     */
    override fun setArgsFromBundle() {
        level = args.level
    }

    // Injection
    override fun injection() {
        // context!! throws if the fragment is not attached, so this must run while attached. Each
        // view model is scoped to this fragment, and CountdownViewModel uses the default factory.
        val factory = InstanceContainer.provideExerciseDoingViewModelFactory(context!!.applicationContext)
        exerciseDoingViewModel =
            ViewModelProviders.of(this, factory).get(ExerciseDoingViewModel::class.java)
        countDownViewModel = ViewModelProviders.of(this).get(CountdownViewModel::class.java)
        downloadManager = InstanceContainer.provideDownloadManager(context!!.applicationContext)
        loginViewModel = ViewModelProviders.of(this, InstanceContainer.provideLoginViewModelFactory(context!!.applicationContext)).get(
            LoginViewModel::class.java)
        finishedTrainingViewModel = ViewModelProviders.of(this, InstanceContainer.provideFinishTrainingViewModelFactory(context!!.applicationContext)).get(
            FinishedTrainingViewModel::class.java)
    }

    // On create view
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.exercise_doing_fragment, container, false)
        return binding?.root
    }

    // On activity created
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter must exist before observeData runs, because the list callback assigns to
        // viewPagerAdapter?.list, and that would do nothing on a null adapter.
        super.onActivityCreated(savedInstanceState)
        initViewPager()
        loadExercisesWithTimeouts()
        observeData()
        showStopWorkoutAlert()
    }

    /**
     * Requests the exercise list and calls intervalSequence on the countdown view model. Its
     * countNumber feeds tvTimer and supplies the saved duration.
     */
    private fun loadExercisesWithTimeouts() {
        exerciseDoingViewModel.loadExercisesWithTimeoutsByLevelId(level.id)
        countDownViewModel.intervalSequence()
    }

    /**
     * When the list arrives, the order is: queue animation downloads, give the pages to the
     * adapter, then lay out the progress bar with the 1-based timeout positions. Errors show a
     * snackbar, and each count is shown as mm:ss.
     */
    private fun observeData() {
        observe(exerciseDoingViewModel.exercisesWithTimeouts, this) {
            preDownloadExerciseAnimations(it)
            viewPagerAdapter?.list = it
            initProgressBar(it.size, exerciseDoingViewModel.getTimeoutPositions(it))
        }
        observe(exerciseDoingViewModel.error, this) { error ->
            binding?.root?.showSnackBar(error)
        }
        observe(countDownViewModel.countNumber, this) { time ->
            binding?.tvTimer?.text = DateTimeUtil.convertSecToMmSS(time)
        }
    }

    /**
     * Each URL is BASE_URL plus the exercise's animation path. Only URLs the download manager does
     * not report as cached are enqueued, with this fragment receiving progress and errors.
     */
    private fun preDownloadExerciseAnimations(exercisesWithTimeouts: List<Exercise>) {
        for (exercise in exercisesWithTimeouts){
            val url = Constants.BASE_URL + exercise.animation
            if (!downloadManager.isCached(url)){
                downloadManager.enqueue(DownloadManager.Request(url), this)
            }
        }
    }

    /**
     * Download progress is only logged.
     */
    override fun onProgress(url: String?, file: File?, progress: Int) {
        Log.e("Pre-download animation", progress.toString())
    }

    override fun onError(e: Throwable?) {
        Log.d("Pre-download errorId", e?.localizedMessage.toString())
    }

    private fun initViewPager() {
        viewPagerTimeExerciseTimerFinishedListener = this
        viewPagerAdapter = ExerciseViewPagerAdapter(childFragmentManager,
            viewPagerTimeExerciseTimerFinishedListener!!
        )
        binding?.exerciseHolder?.adapter = viewPagerAdapter
        binding?.exerciseHolder?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The first page gets no selection callback, so select it once it has settled
                if (isViewPagersFirstPage && positionOffset == 0f && positionOffsetPixels == 0) {
                    onPageSelected(0)
                    isViewPagersFirstPage = false
                }
            }

            // If the page being left is not cached, the whole change is ignored, and
            // viewPagersCurrentItem keeps its old value. On a real change, the old page's time is
            // saved first, then the new page is set up. The progress bar shows position + 1, so
            // page 2 shows 3.
            override fun onPageSelected(position: Int){
                val fragment = viewPagerAdapter?.getCachedItem(viewPagersCurrentItem)
                fragment?.let {
                    if (position != viewPagersCurrentItem) {
                        saveLeavingExerciseTime(it, viewPagersCurrentItem)
                        val cachedItem =  viewPagerAdapter?.getCachedItem(position)
                        cachedItem?.let {
                            it.initViews()
                            binding?.mainExerciseProgress?.setProgress(position + 1)
                            // Swipes are reset to all directions before the timeout check, so
                            // leaving a timeout page clears its restriction.
                            binding?.exerciseHolder?.enableTouchesInCertainSwipeDirection(SwipeDirection.All)
                            if (viewPagerAdapter?.list?.get(position)?.type == "timeout")
                                binding?.exerciseHolder?.enableTouchesInCertainSwipeDirection(SwipeDirection.Left)
                        }
                        // Updated even when the new page is not cached yet, so the next change
                        // treats this position as the one being left.
                        viewPagersCurrentItem = position
                    } else {
                        // Same position, as in the first-page call from onPageScrolled: the page
                        // is only initialised, with nothing saved.
                        it.initViews()
                        binding?.mainExerciseProgress?.setProgress(position + 1)
                        binding?.exerciseHolder?.enableTouchesInCertainSwipeDirection(SwipeDirection.All)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * releasePlayerAndStopTimer returns the exercise and its duration. A null result leaves any
     * earlier entry for this position in place.
     */
    private fun saveLeavingExerciseTime(currentFragment: ViewPagerFragment, position: Int) {
        val pair: Pair<Exercise, Long>? = currentFragment.releasePlayerAndStopTimer()
        pair?.let { finishedExercises[position] = it }
        Log.d("Duration-->", pair.toString() + " " + position.toString())
    }

    /**
     * max is set before the coordinates are computed, because getPixelPositionOnProgressBarView
     * reads max back from the view.
     */
    private fun initProgressBar(count: Int, timeoutPositions: List<Int>) {
        binding?.mainExerciseProgress?.max = count
        val pixelPositionOnProgressBarView =
            getPixelPositionOnProgressBarView(timeoutPositions)
        binding?.mainExerciseProgress?.listener = this
        binding?.mainExerciseProgress?.coordinates = pixelPositionOnProgressBarView
    }

    /**
     * x is position × width / max − inaccuracyValue, and y is half the height. For example, width
     * 500 and max 10 put a timeout at position 4 at x = 200 − inaccuracyValue. The !! operators
     * throw if the binding or its view is gone.
     */
    private fun getPixelPositionOnProgressBarView(timeoutPositions: List<Int>): Map<Float, Float> {
        val max = binding?.mainExerciseProgress?.max
        val width = binding?.mainExerciseProgress?.width?.toFloat()
        val height = binding?.mainExerciseProgress?.height?.toFloat()
        val coordinates = mutableMapOf<Float, Float>()
        for (position in timeoutPositions) {
            val timeoutPosition = position.toFloat() * width!!
            val timeoutPositionPixel = timeoutPosition / max!! - inaccuracyValue
            coordinates[timeoutPositionPixel] = height!! / 2
        }
        return coordinates
    }

    /**
     * Passes the progress bar's (x, y, flag) triples on to the timeout circle view.
     */
    override fun onChangeCircleColor(tripleList: List<Triple<Float, Float, Boolean>>) {
        binding?.circleTimeout?.changeCircleColor(tripleList)
    }

    /**
     * Only the positive button stops the workout. It releases the current page before navigating
     * up, and the neutral "no" button just closes the dialog.
     */
    private fun showStopWorkoutAlert() {
        binding?.btnClose?.setOnClickListener {
            Dialog.showDialog(
                context!!,
                DialogInterface.OnClickListener { _, i ->
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        releaseAllResources()
                        findNavController().navigateUp()
                    }
                },
                getString(R.string.alert_workout_stop_title),
                getString(R.string.alert_workout_stop_text),
                getString(R.string.yes),
                getString(R.string.no)
            )
        }
    }

    /***
     * TimeExercisesTimer finished
     */
    override fun onTimerFinished(currentPosition: Int) {
        // Runs 100 ms later. It acts only if the pager is still at or beyond the finished
        // position, and a missing binding counts as beyond through Int.MAX_VALUE. Finishing the
        // last page shows its complete button instead of moving. For example, with 5 pages,
        // position 4 shows the button and position 2 moves to 3.
        Handler().postDelayed({
            if ((binding?.exerciseHolder?.currentItem ?: Int.MAX_VALUE) >= currentPosition) {
                if (currentPosition == (viewPagerAdapter?.list?.size ?: 0) - 1) {
                    (viewPagerAdapter?.getCachedItem(currentPosition))?.showCompleteBtn()
                } else {
                    val cachedFragment = viewPagerAdapter?.getCachedItem(currentPosition + 1)
                    if (cachedFragment != null)
                        binding?.exerciseHolder?.setCurrentItem(
                            currentPosition + 1
                        )
                    else {
                        // When the next page is not cached, getItem is called before moving. Its
                        // return value is not used.
                        viewPagerAdapter?.getItem(currentPosition + 1)
                        binding?.exerciseHolder?.setCurrentItem(
                            currentPosition + 1
                        )
                    }
                }
            }
        }, 100)
    }

    /***
     * A page has requested the previous exercise
     */
    override fun onPreviousExerciseSelected(currentPosition: Int) {
        // Runs 50 ms later and ignores position 0, since no earlier page exists.
        Handler().postDelayed({
            if (currentPosition > 0) {
                val cachedFragment = viewPagerAdapter?.getCachedItem(currentPosition - 1)
                if (cachedFragment != null)
                    binding?.exerciseHolder?.setCurrentItem(
                        currentPosition - 1
                    )
                else {
                    viewPagerAdapter?.getItem(currentPosition - 1)
                    binding?.exerciseHolder?.setCurrentItem(
                        currentPosition - 1
                    )
                }
            }
        }, 50)
    }

    /***
     * All Exercises finished
     */
    override fun onExerciseFinished() {
        // The countdown is stopped first so that the count read in formDataToSaveInLocalDb is
        // final. The current page's time is then saved, and fragment!! throws if that page is not
        // cached.
        countDownViewModel.stopTimer()
        val fragment = viewPagerAdapter?.getCachedItem(viewPagersCurrentItem)
        saveLeavingExerciseTime(
            fragment!!,
            viewPagersCurrentItem
        )
        navigateToFinishedTrainingFragment()
    }

    /**
     * The training is built once, before either observer fires. A non-empty access token opens the
     * after-sign-up finish screen, an empty token does nothing, and any login error opens the
     * plain finish screen.
     */
    private fun navigateToFinishedTrainingFragment(){
        val trainingToSave = formDataToSaveInLocalDb()

        observe(loginViewModel.getAccessToken(), this){
            if (it.isNotEmpty()){
                val directions = ExerciseDoingFragmentDirections.actionExerciseDoingFragmentToFinishExerciseAfterSignUpFragment(
                    currentDateTime, trainingToSave)
                findNavController().navigateSafe(directions)
            }
        }

        observe(loginViewModel.error, this){
            val directions = ExerciseDoingFragmentDirections.actionExerciseDoingFragmentToFinishExerciseFragment(
                currentDateTime, trainingToSave)
            findNavController().navigateSafe(directions)
        }
    }

    /**
     * Sets currentDateTime, which the navigation actions read later. The duration is the
     * countdown's current value and is null if no count was ever posted.
     */
    private fun formDataToSaveInLocalDb(): FinishedTraining {
        currentDateTime = DateTimeUtil.getCurrentDateTime()
        val formattedTime = DateTimeUtil.formatTime(currentDateTime)
        val finishedTrainingExercises = getFinishedExercises()
        val durationInSec = countDownViewModel.countNumber.value

        return FinishedTraining(formattedTime, "", 0, level,
            durationInSec, false, finishedTrainingExercises)
    }

    /**
     * Creates one TrainingExercise per stored page, in map order. quantity!! throws for an
     * exercise without a quantity.
     */
    private fun getFinishedExercises(): List<TrainingExercise> {

        val finishedTrainingExercises: MutableList<TrainingExercise> = mutableListOf()

        for (entry in finishedExercises){
            finishedTrainingExercises.add(
                TrainingExercise(
                    0, entry.value.first.id, entry.value.first.title,
                    entry.value.first.type, entry.value.first.quantity!!,
                    entry.value.second
                )
            )
        }

        return finishedTrainingExercises
    }

    /***
     * On destroy fragment view
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is nulled, because releaseAllResources dereferences binding with
        // !!.
        releaseAllResources()
        binding?.parentConstraintLayout?.removeAllViewsInLayout()
        binding = null
        // Stops any pre-downloads that are still queued once the view is gone.
        downloadManager.stopAll()
    }

    /**
     * Requires a live binding. It stops the visible page's player and timer and detaches its
     * listener, so that page can no longer call back into this fragment.
     */
    fun releaseAllResources(){
        val currentFragment =
            viewPagerAdapter?.getCachedItem(binding!!.exerciseHolder.currentItem)
        currentFragment?.releasePlayerAndStopTimer()
        currentFragment?.timeExerciseTimerFinishedListener = null
    }

    /***
     * how nav bar must behave on this fragment
     */
    override fun isBottomAppBarVisible(): Boolean {
        // Hides the bottom app bar while a workout runs.
        return false
    }
}
