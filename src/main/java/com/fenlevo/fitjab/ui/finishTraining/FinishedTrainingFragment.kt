/*
 * Shows the summary screen for a completed training that arrives through navigation arguments: the
 * level image with a dark overlay, the level title, duration, level, intensity and the list of
 * performed exercises. In onActivityCreated it hands the view model and the fragment to the data
 * binding, sets up the adapter, starts saving the training locally and observing errors, then
 * fills the views. The training field is set from the arguments first, since later steps
 * dereference it with !!. Lists longer than five start collapsed, and showMoreOrLess switches
 * between the first five and all of them.
 */
package com.fenlevo.fitjab.ui.finishTraining

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.TrainingExercise
import com.fenlevo.fitjab.databinding.FinishedTrainingFragmentBinding
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.visible
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer

@Suppress("SpellCheckingInspection")
class FinishedTrainingFragment : BaseFragment() {
    /**
     * navArgs reads the generated arguments class from this fragment's arguments bundle lazily, on
     * first access.
     */
    private val args by navArgs<FinishedTrainingFragmentArgs>()
    private lateinit var viewModelFactory: FinishedTrainingViewModelFactory
    private lateinit var viewModel: FinishedTrainingViewModel
    override fun getTitle(): String? = null

    private var finishedTraining: FinishedTraining? = null

    private lateinit var binding: FinishedTrainingFragmentBinding
    private lateinit var adapter: FinishedExercisesAdapter
    /**
     * False means the list is collapsed to five items; only showMoreOrLess flips it.
     */
    private var isShownMore = false
    /**
     * Assigned in bindData; showMoreOrLess reads it, so calling that method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var results: List<TrainingExercise>


    /**
     * The !! uses in onActivityCreated rely on this running before it.
     */
    override fun setArgsFromBundle() {
        finishedTraining = args.finishedTraining
    }

    override fun isBottomAppBarVisible(): Boolean = false

    override fun injection() {
        val application = context!!.applicationContext
        viewModelFactory =
            InstanceContainer.provideFinishTrainingViewModelFactory(application)
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(FinishedTrainingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.finished_training_fragment, container, false
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; whether the popup actually appears is left to the popup manager.
        val popupManager = InstanceContainer.providePopupManager(context!!)
        popupManager.showRateAppPopupIfNeeded(context!!, layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        // Exposes the fragment to the layout so binding expressions can reach its public methods.
        binding.me = this

        initRecyclerView()
        observeData()
        // Observation starts before the views are filled, so the save is requested as soon as the
        // screen is built.
        bindData(finishedTraining!!)
        scrollToTop()
    }

    private fun initRecyclerView() {
        adapter = FinishedExercisesAdapter()
        binding.rvFinishedExercises.setHasFixedSize(true)
        binding.rvFinishedExercises.adapter = adapter
    }

    private fun observeData() {
        // Only a true result is logged; failures reach the user through the error observer below.
        observe(viewModel.saveTrainingLocally(finishedTraining!!), this) { isSaved ->
            if (isSaved) Log.d(javaClass.simpleName, "Training saved in local db successfully")
        }
        observe(viewModel.error, this) { binding.root.showSnackBar(it) }
    }

    private fun bindData(finishedTraining: FinishedTraining) {
        binding.imgFinishedLevel.setImageURI(Constants.BASE_URL + finishedTraining.level.shareImg)
        binding.imgFinishedLevel.hierarchy.setOverlayImage(
            AppCompatResources.getDrawable(
                context!!,
                R.drawable.black_overlay
            )
        )
        // Appends to the text already set on the view, so the title follows the existing message
        // after a space.
        binding.tvMessage.append(" ${finishedTraining.level.title}")
        binding.tvWorkoutDuration.text = DateTimeUtil.convertSecToMmSS(finishedTraining.duration)
        binding.tvWorkoutLevel.text = finishedTraining.level.level
        binding.tvWorkoutIntensity.text = finishedTraining.level.intensity

        binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_arrow_bottom, 0
        )
        results = finishedTraining.trainingExercises
        // Longer lists start collapsed to the first five exercises
        if (results.size <= 5) adapter.setList(results)
        else {
            // For eight exercises this shows indices 0 to 4 and reveals the toggle.
            adapter.setList(results.subList(0, 5))
            binding.tvShowMore.visible(true)
        }
    }

    fun showMoreOrLess() {
        // Lists of five or fewer have nothing hidden, so the toggle does nothing.
        if (results.size > 5) {
            if (isShownMore) {
                isShownMore = false
                binding.tvShowMore.text = getString(R.string.show_more)
                binding.rvFinishedExercises.smoothScrollToPosition(0)
                binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_bottom, 0
                )
                adapter.setList(results.subList(0, 5))
            } else {
                isShownMore = true
                binding.tvShowMore.text = getString(R.string.show_less)
                // With eight exercises this scrolls toward index 7 while the full list is set.
                binding.rvFinishedExercises.smoothScrollToPosition(results.lastIndex)
                binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    AppCompatResources.getDrawable(context!!, R.drawable.ic_arrow_top), null
                )
                adapter.setList(results)
            }
        }
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun scrollToTop() {
        // Resets the outer scroll view to the top once the content is bound.
        binding.scrollView.scrollY = 0
    }
}
