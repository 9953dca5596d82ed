/*
 * Feeds a pager with one ViewPagerFragment per exercise in list, handing each page its exercise,
 * its position, the following exercise, the list size and the shared timer-finished listener.
 * Pages that getItem builds or instantiateItem restores are tracked by position in mFragmentsHeld,
 * so getCachedItem can reach a live page, and destroyItem drops them again.
 */
package com.fenlevo.fitjab.ui.exercise

import android.util.SparseArray
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.fenlevo.fitjab.data.local.entity.Exercise

class ExerciseViewPagerAdapter(
    fm: FragmentManager,
    private var viewPagerTimeExerciseTimerFinishedListener: ViewPagerFragment.TimeExerciseTimerFinishedListener?
) : FragmentStatePagerAdapter(fm) {
    var list: List<Exercise> = listOf()
        set(value) {
            // Assigning a new list makes the pager recount and rebuild its pages.
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment =
            ViewPagerFragment()
        fragment.timeExerciseTimerFinishedListener = viewPagerTimeExerciseTimerFinishedListener
        // next_exercise is null only on the last page: with three exercises, position 2 gets null
        // while positions 0 and 1 get the following item.
        fragment.arguments = bundleOf(
            "exercise" to if (position != list.size) list[position] else null,
            "position" to position,
            "next_exercise" to if (position < list.size - 1) list[position + 1] else null,
            "list_size" to list.size
        )
        mFragmentsHeld.append(position, fragment)
        return fragment
    }

    fun getCachedItem(position: Int): ViewPagerFragment? {
        return mFragmentsHeld[position, null]
    }

    /**
     * FragmentStatePagerAdapter can return a fragment it already holds, such as one restored from
     * saved state, without calling getItem. Registering it here, with the timer listener that
     * getItem would have set, keeps getCachedItem and the page's timer events working for those
     * pages.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is ViewPagerFragment) {
            item.timeExerciseTimerFinishedListener = viewPagerTimeExerciseTimerFinishedListener
            mFragmentsHeld.append(position, item)
        }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page is removed before the superclass destroys it, so getCachedItem returns null
        // instead of a destroyed fragment.
        mFragmentsHeld.delete(position)
        super.destroyItem(container, position, obj)
    }

    private val mFragmentsHeld = SparseArray<ViewPagerFragment>()


}
