/*
 * Shows a just-signed-up user the results of a finished training and uploads that training once an
 * access token appears. The training comes from navigation arguments through setArgsFromBundle,
 * and injection builds the login and training view models; onCreateView stores the binding that
 * every later step uses. onActivityCreated then fills the header and stats, lists the exercises
 * collapsed to five, and starts observing the token and errors. The fragment itself is handed to
 * the layout as me, next to the view model, and its public methods toggle the list, share, open
 * the profile or close the screen.
 */
package com.fenlevo.fitjab.ui.finishTraining

import android.content.DialogInterface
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
import com.fenlevo.fitjab.databinding.FragmentFinishedTrainingAfterSignUpBinding
import com.fenlevo.fitjab.databinding.ViewSharingBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.extensions.observe
import com.fenlevo.fitjab.extensions.showSnackBar
import com.fenlevo.fitjab.extensions.visible
import com.fenlevo.fitjab.ui.base.ShareBaseFragment
import com.fenlevo.fitjab.ui.dialog.Dialog
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.DateTimeUtil
import com.fenlevo.fitjab.util.InstanceContainer

class FinishedTrainingAfterSignUpFragment: ShareBaseFragment(){

    /**
     * Filled by showOnlyFirstFiveExercises, so showMoreOrLess only works after bindData has run.
     */
    private lateinit var results: List<TrainingExercise>
    /**
     * True while the whole list is shown; the screen starts collapsed.
     */
    private var isShownMore: Boolean = false
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var finishedTrainingViewModel: FinishedTrainingViewModel
    private lateinit var binding: FragmentFinishedTrainingAfterSignUpBinding
    private val args: FinishedTrainingAfterSignUpFragmentArgs by navArgs()
    private var finishedTraining: FinishedTraining? = null
    private lateinit var adapter: FinishedExercisesAdapter
    private var container: ViewGroup? = null
    /**
     * Kept on the fragment, not on the view, so it outlives a rebuilt view and the upload guard
     * still holds.
     */
    private var isTrainingSent: Boolean = false


    /**
     * Throws if read before setArgsFromBundle has set finishedTraining.
     */
    override val finishedTrainingData: FinishedTraining
        get() = finishedTraining!!

    /**
     * Reads binding, so it is only usable after onCreateView.
     */
    override val sharingBinding: ViewSharingBinding
        get() = binding.sharing

    override fun isBottomAppBarVisible() = false

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun setArgsFromBundle() {
        finishedTraining = args.finishedTraining
    }

    /**
     * Both view models are scoped to this fragment, and their factories get the application
     * context rather than the fragment's.
     */
    override fun injection() {
        finishedTrainingViewModel = ViewModelProviders.of(
            this,
            InstanceContainer.provideFinishTrainingViewModelFactory(requireContext().applicationContext)
        ).get(FinishedTrainingViewModel::class.java)
        loginViewModel = ViewModelProviders.of(
            this,
            InstanceContainer.provideLoginViewModelFactory(requireContext().applicationContext)
        ).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<FragmentFinishedTrainingAfterSignUpBinding>(
        inflater, R.layout.fragment_finished_training_after_sign_up, container, false).apply {
        // Assigned inside apply, so binding is set before the root view is returned.
        binding = this
        this@FinishedTrainingAfterSignUpFragment.container = container
    }.root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = finishedTrainingViewModel
        binding.me = this
        // The adapter must exist before bindData, because showOnlyFirstFiveExercises calls
        // adapter.setList.
        initRecyclerView()
        bindData()
        observeData()
        scrollToTop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; whether the rate popup actually appears is left to the popup
        // manager.
        InstanceContainer.providePopupManager(requireContext()).showRateAppPopupIfNeeded(
            requireContext(),
            layoutInflater
        )
    }

    private fun initRecyclerView() {
        adapter = FinishedExercisesAdapter()
        binding.rvFinishedExercises.setHasFixedSize(true)
        binding.rvFinishedExercises.adapter = adapter
    }

    private fun bindData() {

        binding.imgFinishedLevel.setImageURI(Constants.BASE_URL + finishedTraining?.level?.shareImg)
        // A dark overlay is drawn over the level image.
        binding.imgFinishedLevel.hierarchy.setOverlayImage(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.black_overlay
            )
        )

        loginViewModel.getUserData().observe(viewLifecycleOwner) {
            binding.tvCongratulat.text = getString(R.string.user_congratulations, it.name)
        }

        loginViewModel.error.observe(viewLifecycleOwner) {
            binding.root.showSnackBar(it)
        }

        // Appends to the text already in the layout instead of replacing it, so the level title
        // follows that text.
        binding.tvMessage.append(" ${finishedTraining?.level?.title}")
        // The duration is formatted from seconds to minutes and seconds.
        binding.tvWorkoutDuration.text = DateTimeUtil.convertSecToMmSS(
            finishedTraining?.duration
        )
        binding.tvWorkoutLevel.text = finishedTraining?.level?.level
        binding.tvWorkoutIntensity.text = finishedTraining?.level?.intensity
        // The arrow starts pointing down to match the collapsed list.
        binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_arrow_bottom, 0
        )

        showOnlyFirstFiveExercises()
    }

    private fun observeData() {
        // Only a non-empty token starts an upload, and only the first one: the view is built
        // again when the user comes back from the profile, and the training is sent once.
        loginViewModel.getAccessToken().observe(viewLifecycleOwner) { token ->
            if (token.isNotEmpty() && !isTrainingSent) {
                isTrainingSent = true
                // The upload result is logged only on success; failures reach the user through
                // errorId below.
                finishedTrainingViewModel.sendTrainingToNetwork(token, finishedTraining!!)
                    .observe(viewLifecycleOwner) {
                        if (it) {
                            Log.d(javaClass.simpleName, "Training set ${finishedTraining?.setTitle} is saved")
                        }
                    }
            }
        }

        // errorId carries a string resource id; the dialog's OK button does nothing beyond closing
        // it.
        finishedTrainingViewModel.errorId.observe(viewLifecycleOwner) {
            Dialog.showDialog(
                requireContext(),
                DialogInterface.OnClickListener { _, _ -> },
                getString(R.string.error),
                getString(it),
                getString(R.string.ok),
                null
            )
        }
    }

    private fun showOnlyFirstFiveExercises() {
        // Throws if the training or its exercise list is null.
        results = finishedTraining?.trainingExercises!!
        if (results.size <= 5) {
            adapter.setList(results)
        } else {
            // With 8 exercises, items 0 to 4 are shown and the show-more button is made visible;
            // with 5 or fewer, all are shown and the button is left as the layout sets it.
            adapter.setList(results.subList(0, 5))
            binding.tvShowMore.visible(true)
        }
    }

    fun showMoreOrLess() {
        // With five or fewer exercises the toggle does nothing, since nothing is hidden.
        if (results.size > 5) {
            if (isShownMore) {
                isShownMore = false
                binding.tvShowMore.text = getString(R.string.show_more)
                // Collapsing scrolls back to the first item before the list is cut to five.
                binding.rvFinishedExercises.smoothScrollToPosition(0)
                binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_bottom, 0
                )
                adapter.setList(results.subList(0, 5))
            } else {
                isShownMore = true
                binding.tvShowMore.text = getString(R.string.show_less)
                // Expanding scrolls toward the last index, for example 7 when there are 8
                // exercises.
                binding.rvFinishedExercises.smoothScrollToPosition(results.lastIndex)
                binding.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, AppCompatResources.getDrawable(
                        requireContext(), R.drawable.ic_arrow_top
                    ), null
                )
                adapter.setList(results)
            }
        }
    }

    fun navigateToProgressFragment() {
        // The profile is opened through a global action with true as its argument.
        val action = FinishedTrainingAfterSignUpFragmentDirections.actionGlobalProfileFragment(true)
        findNavController().navigateSafe(action)
    }

    fun closeScreen() {
        findNavController().navigateUp()
    }

    override fun getTitle(): String? = null

    fun shareTrainingResults() = shareResultsBitmap()

    private fun scrollToTop() {
        // Called last in onActivityCreated, so the screen opens at the top after all content is
        // bound.
        binding.scrollView.scrollY = 0
    }

}
