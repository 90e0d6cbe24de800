package stories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

/**
 * The fragment a FragmentStateAdapter shows at the current item: the adapter tags each one
 * "f" + its item id, and the item id is the position.
 */
fun ViewPager2.findFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f$currentItem")
