package app.binder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.N_2

// Behavior 1: only the currently shown page is resumed
class TutorialPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<OnboardingPageFragment>,
) : N_2(fm, 1) {
    override fun c(): Int = fragments.size

    override fun m(position: Int): Fragment = fragments[position]
}
