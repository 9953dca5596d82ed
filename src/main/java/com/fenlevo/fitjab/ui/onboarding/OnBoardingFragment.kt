/*
 * Shows one onboarding slide: a background image, a title and a message chosen by three resource
 * ids. newInstance stores the ids both in the fragment arguments and in fields, and
 * setArgsFromBundle copies them from the arguments again. onCreateView inflates the binding,
 * onViewCreated fills the three views from the fields, and onDestroyView drops the binding.
 */
package com.fenlevo.fitjab.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.databinding.FragmentOnboardingBinding
import com.fenlevo.fitjab.ui.base.BaseFragment

class OnBoardingFragment : BaseFragment() {

  private var binding: FragmentOnboardingBinding? = null

  /**
   * -1 marks an id that is not set yet. It must be replaced before onViewCreated, which passes it
   * to resource lookups that throw on an unknown id.
   */
  @DrawableRes
  private var bgRes: Int = -1

  @StringRes
  private var titleRes: Int = -1

  @StringRes
  private var messageRes: Int = -1

  override fun setArgsFromBundle() {
    arguments?.let {
      // Bundle.getInt gives 0 for a missing key, so a bundle without these keys replaces the -1
      // defaults with 0.
      bgRes = it.getInt(BG_RES_ID)
      titleRes = it.getInt(TITLE_RES_ID)
      messageRes = it.getInt(MESSAGE_RES_ID)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // context!! holds here because the view is being created while the fragment is attached.
    binding?.bg?.setImageDrawable(ContextCompat.getDrawable(context!!, bgRes))
    binding?.title?.text = getString(titleRes)
    binding?.message?.text = getString(messageRes)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  companion object {
    /**
     * The same constants write the keys in newInstance and read them in setArgsFromBundle, so the
     * two stay matched.
     */
    private var BG_RES_ID: String = "backgroundResId"
    private var TITLE_RES_ID: String = "titleResId"
    private var MESSAGE_RES_ID: String = "messageRes"
    fun newInstance(
      @DrawableRes bgResId: Int,
      @StringRes titleResId: Int,
      @StringRes messageRes: Int
    ): OnBoardingFragment {
      val fragment = OnBoardingFragment()
      val args = Bundle().apply {
        putInt(BG_RES_ID, bgResId)
        putInt(TITLE_RES_ID, titleResId)
        putInt(MESSAGE_RES_ID, messageRes)
      }
      // The three ids are copied from the bundle just built into fields before the fragment is
      // returned; the bundle goes with the fragment, so a recreated slide reads them again.
      fragment.apply {
        arguments = args
        bgRes = args.getInt(BG_RES_ID)
        titleRes = args.getInt(TITLE_RES_ID)
        this.messageRes = args.getInt(MESSAGE_RES_ID)
      }
      return fragment
    }
  }

  override fun injection() {}
  override fun getTitle(): String? = null
  override fun isBottomAppBarVisible(): Boolean = false
}
