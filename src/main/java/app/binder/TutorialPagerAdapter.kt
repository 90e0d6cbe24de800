/*
 * Hands the pager a ready-made list of page fragments by index, so the page count and order come
 * only from the list passed in.
 */
package app.binder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Behavior 1: only the currently shown page is resumed
class TutorialPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<OnboardingPageFragment>,
) : FragmentStatePagerAdapter(fm, 1) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
