/*
 * Supplies the pager with one fragment per page id, keeping the ids in the order given.
 */
package ru.obterel.android.feature.catalog.stories

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

class BannerPagerAdapter(
    fa: Fragment,
    items: IntArray,
    private val sourceScreen: String?,
) : FragmentStateAdapter(fa) {
    private val pageIds: IntArray = items

    override fun createFragment(position: Int): Fragment {
        val pageId = pageIds[position]

        return when (pageId) {
            // The page whose id equals this request key gets the year-review fragment with
            // sourceScreen; every other id gets a BannerFragment for that id.
            UserBrivoNoFragment.getRequestKey() -> {
                UserBrivoNoFragment.newInstance(sourceScreen)
            }

            else -> {
                BannerFragment.newInstance(pageId)
            }
        }
    }

    override fun getItemCount(): Int {
        return pageIds.size
    }
}
