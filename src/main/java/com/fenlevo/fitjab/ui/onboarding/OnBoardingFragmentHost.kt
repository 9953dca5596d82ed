/*
 * Hosts the three onboarding slides in a ViewPager2, with a row of three indicator images and two
 * buttons that lead to sign-up and login. onViewCreated runs indicator setup, then the pager
 * adapter and its page callback, then the button listeners. The callback stores the selected
 * position and repaints the indicators. indicators, currentPosition and fragments are state shared
 * between these steps, and binding is cleared when the view is destroyed.
 */
package com.fenlevo.fitjab.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.databinding.FragmentOnboardingHostBinding
import com.fenlevo.fitjab.extensions.navigateSafe
import com.fenlevo.fitjab.ui.base.BaseFragment
import androidx.viewpager2.widget.ViewPager2

class OnBoardingFragmentHost : BaseFragment() {

  private var binding: FragmentOnboardingHostBinding? = null

  override fun setArgsFromBundle() {}

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_host, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Indicators are set up first because the page callback registered next dereferences
    // indicators with !!.
    initIndicators()
    initViewPagerAdapter()
    setupUIActions()
  }

  private lateinit var fragments: List<OnBoardingFragment>

  private fun initIndicators() {
    // Index i of this array stands for page i, so its size has to match the three slides from
    // getFragmentsWithData.
    indicators = arrayOf(
      binding?.introIndicator0!!,
      binding?.introIndicator1!!,
      binding?.introIndicator2!!
    )
    // Only the first indicator starts selected, matching the default position 0.
    indicators!![0].background =
      AppCompatResources.getDrawable(context!!, R.drawable.ic_indicator_selected)
  }

  private fun initViewPagerAdapter() {
    fragments = getFragmentsWithData()
    binding?.viewPagerOnboarding?.adapter =
      OnBoardingViewPagerAdapter(fragments, childFragmentManager, lifecycle)
    binding?.viewPagerOnboarding?.registerOnPageChangeCallback(object :
      ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // The position is saved before repainting because updateIndicators reads this field, not
        // the callback argument.
        currentPosition = position
        updateIndicators()
      }
    })
  }

  private var currentPosition: Int = 0
  /**
   * Builds fresh slide instances on every call; list order is page order.
   */
  private fun getFragmentsWithData(): List<OnBoardingFragment> {
    val result = arrayListOf<OnBoardingFragment>()
    result.add(
      OnBoardingFragment.newInstance(
        R.drawable.login_sign_up_1_slide,
        R.string.set_up_your_goal,
        R.string.choose_a_training_program_watch_instructional
      )
    )
    result.add(
      OnBoardingFragment.newInstance(
        R.drawable.login_sign_up_2_slide,
        R.string.stay_motivated,
        R.string.weekly_updated_articles_about_muslim
      )
    )
    result.add(
      OnBoardingFragment.newInstance(
        R.drawable.login_sign_up_3_slide,
        R.string.original_programs,
        R.string.try_new_training_programs
      )
    )
    return result
  }


  private var indicators: Array<ImageView>? = null

  private fun updateIndicators() {
    // Every indicator is repainted: selected where index equals currentPosition, unselected
    // otherwise. Swiping to position 1 gives unselected, selected, unselected.
    indicators!!.forEachIndexed { index, _ ->
      indicators!![index]
        .background = AppCompatResources.getDrawable(
        context!!,
        if (index == currentPosition) R.drawable.ic_indicator_selected
        else R.drawable.ic_indicator_unselected
      )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  private fun setupUIActions() {
    // btn_sign_in opens sign-up and btn_login opens the auth screen. The lookups go through
    // requireView, which succeeds once onCreateView has returned a view.
    requireView().findViewById<Button>(R.id.btn_sign_in).setOnClickListener {
      this.openSignUpPage()
    }
    requireView().findViewById<Button>(R.id.btn_login).setOnClickListener {
      this.openLoginPage()
    }
  }

  private fun openSignUpPage() {
    findNavController().navigateSafe(
      OnBoardingFragmentHostDirections.actionOnBoardingFragmentHostToSignUpFragment()
    )
  }

  private fun openLoginPage() {
    findNavController().navigateSafe(
      OnBoardingFragmentHostDirections.actionOnBoardingFragmentHostToAuthFragment()
    )
  }

  override fun injection() {}
  override fun getTitle(): String? = null
  override fun isBottomAppBarVisible(): Boolean = false
}
