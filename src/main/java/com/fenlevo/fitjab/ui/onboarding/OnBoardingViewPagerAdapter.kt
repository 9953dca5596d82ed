/*
 * Feeds a ViewPager2 from a fixed list of fragment instances, so page N shows the fragment at
 * index N of that list.
 */
package com.fenlevo.fitjab.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingViewPagerAdapter(private var fragments: List<Fragment>, fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(
        fm, lifecycle
    ) {

    /**
     * Returns the instance held in the list rather than creating one, and a position outside the
     * list throws.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
