/*
 * Shows one finished training that arrives as a navigation argument, and lets the user share it
 * from the options menu. setArgsFromBundle stores the training; bindViews then fills the header
 * fields and the exercise list from it, and the same object reaches ShareBaseFragment through
 * finishedTrainingData. onActivityCreated has to create the adapter before bindViews fills it. The
 * layout gets the fragment through binding.me, and showMoreOrLess switches the list between its
 * first five exercises and all of them, keeping that state in isShownMore.
 */
package com.fenlevo.fitjab.ui.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.TrainingExercise
import com.fenlevo.fitjab.databinding.FragmentTrainingDetailBinding
import com.fenlevo.fitjab.databinding.ViewSharingBinding
import com.fenlevo.fitjab.extensions.visible
import com.fenlevo.fitjab.ui.MainActivity
import com.fenlevo.fitjab.ui.base.ShareBaseFragment
import com.fenlevo.fitjab.ui.changeLanguage.LanguageHelper
import com.fenlevo.fitjab.ui.finishTraining.FinishedTrainingViewModel
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.dateMonthYearTimeFormat
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer

class TrainingDetailFragment : ShareBaseFragment() {
    private lateinit var binding: FragmentTrainingDetailBinding
    private val args: TrainingDetailFragmentArgs by navArgs()
    private lateinit var finishedTrainingViewModel: FinishedTrainingViewModel
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var finishedTraining: FinishedTraining
    private lateinit var adapter: TrainingExercisesAdapter
    private lateinit var trainingExercises: List<TrainingExercise>
    private lateinit var languageHelper: LanguageHelper
    /**
     * False while the adapter holds only the first five exercises. Only showMoreOrLess changes it.
     */
    private var isShownMore = false


    /**
     * Gives the base class the included sharing view. binding is lateinit, so reading this before
     * onCreateView throws.
     */
    override val sharingBinding: ViewSharingBinding
        get() = binding.sharing

    override val finishedTrainingData: FinishedTraining
        get() = finishedTraining

    override fun getTitle(): String? {
        return getString(R.string.training_details)
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The other members read finishedTraining, so this must run before bindViews,
     * finishedTrainingData or any sharing. Otherwise the lateinit access throws.
     */
    override fun setArgsFromBundle() {
        this.finishedTraining = args.finishedTraining
    }

    /**
     * Both view models are scoped to this fragment. The `!!` on the application context throws if
     * the fragment is not attached, and the cast fails if the host is not MainActivity.
     */
    override fun injection() {
        finishedTrainingViewModel =
            ViewModelProviders.of(
                this,
                InstanceContainer.provideFinishTrainingViewModelFactory(context?.applicationContext!!)
            ).get(FinishedTrainingViewModel::class.java)
        loginViewModel = ViewModelProviders.of(
            this,
            InstanceContainer.provideLoginViewModelFactory(context?.applicationContext!!)
        )
            .get(LoginViewModel::class.java)
        languageHelper = (activity as MainActivity).languageHelper

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_training_detail,
                container,
                false
            )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets layout expressions call this fragment's public methods, such as showMoreOrLess.
        binding.me = this
        // Must come before bindViews, because bindViews calls setList on the lateinit adapter.
        initRecyclerView()
        bindViews()

    }

    private fun initRecyclerView() {
        adapter = TrainingExercisesAdapter()

        binding.rvFinishedExercises.apply {
            hasFixedSize()
            adapter = this@TrainingDetailFragment.adapter
        }
    }

    private fun bindViews() {
        binding.tvWorkoutDuration.text =
            DateTimeUtil.convertSecToMmSS(finishedTraining.duration)
        binding.tvWorkoutLevel.text = finishedTraining.level.level
        binding.tvWorkoutIntensity.text = finishedTraining.level.intensity
        binding.level.text = finishedTraining.level.title
        // The image address is Constants.BASE_URL with level.img appended to it. The overlay
        // drawable is drawn on top of the image.
        binding.imgFinishedLevel.setImageURI(Constants.BASE_URL + finishedTraining.level.img)
        binding.imgFinishedLevel.hierarchy.setOverlayImage(
            AppCompatResources.getDrawable(
                context!!,
                R.drawable.black_overlay_my_progress
            )
        )

        binding.dateTime.text =
            DateTimeUtil.formatDateTimeByPattern(
                finishedTraining.date,
                dateMonthYearTimeFormat
            )
        binding.set.text = finishedTraining.setTitle
        binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_bottom,
            0
        )
        // Keeps the full list, so showMoreOrLess can swap between the trimmed list and the whole
        // list without going back to finishedTraining.
        trainingExercises = finishedTraining.trainingExercises

        // Only the first five exercises are shown until the list is expanded
        if (trainingExercises.size <= 5)
            adapter.setList(trainingExercises)
        else {
            // subList(0, 5) is a view over the first five items. With 8 exercises, five rows show
            // and the toggle is made visible. With exactly 5, all are shown and the toggle keeps
            // its layout default.
            adapter.setList(trainingExercises.subList(0, 5))
            binding.tvShowMore.visible(true)
        }
    }

    fun showMoreOrLess() {
        // With five or fewer exercises a tap does nothing. With 8, the first tap shows all 8,
        // scrolls toward index 7 and shows the up arrow. The next tap goes back to five rows,
        // scrolls to 0 and shows the down arrow.
        if (trainingExercises.size > 5){
            if (isShownMore) {
                isShownMore = false
                binding.tvShowMore.text = getString(R.string.show_more)
                binding.rvFinishedExercises.smoothScrollToPosition(0)
                // This overload takes drawable resource ids, where 0 means no drawable on that
                // side.
                binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom, 0)
                adapter.setList(trainingExercises.subList(0, 5))
            } else {
                isShownMore = true
                binding.tvShowMore.text = getString(R.string.show_less)
                binding.rvFinishedExercises.smoothScrollToPosition(trainingExercises.lastIndex)
                // This overload takes Drawable objects, so the up arrow is resolved through
                // AppCompatResources, and `context!!` throws if the fragment is detached.
                binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context!!, R.drawable.ic_arrow_top), null)
                adapter.setList(trainingExercises)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_training_menu, menu)
    }

    /**
     * Only the share item is consumed here, by returning true. Any other item falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                shareResultsBitmap()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun isBottomAppBarVisible(): Boolean {
        return false
    }
}
