/*
 * Feeds a ViewPager2 with the year review slides: the slide list fixes their count and order, and
 * each position gets a new fragment of its slide type, built from the matching fields of the
 * user's review. Fragments are created only when the pager asks for a position, and getSlideType
 * lets callers read a position's type without creating one.
 */
package stories

import account.UserReview
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.brivono.banner.BrivoNoCountCelebrationsBannerFragment
import app.brivono.banner.BrivoNoCountOrdersBannerFragment
import app.brivono.banner.BrivoNoCountPromocodesBannerFragment
import app.brivono.banner.BrivoNoCountRatesBannerFragment
import app.brivono.banner.BrivoNoMainBannerFragment
import app.brivono.banner.BrivoNoRewardBannerFragment
import app.brivono.banner.BrivoNoSavedMoneyBannerFragment
import app.brivono.banner.GainedBonusesBannerFragment
import app.brivono.banner.InvitedFriendsBannerFragment
import app.brivono.banner.RewardPreviewBannerFragment
import app.brivono.banner.UsuallyDeliveryTimeBannerFragment
import brivono.util.getCelebrationsName
import ru.obterel.android.feature.user_year_review.banner.banner_types.BrivoNoFavouriteDishBannerFragment
import ru.obterel.android.feature.user_year_review.banner.banner_types.BrivoNoMostFavouriteDishesBannerFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType

/**
 * Pages of the year review: one slide fragment for each type in [slides], filled from [userReview].
 */
class UserYearReviewAdapter(
    fragment: Fragment,
    private val slides: List<BannerType>,
    private val userReview: UserReview,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = slides.size

    /**
     * Out-of-range positions give null instead of throwing.
     */
    fun getSlideType(position: Int): BannerType? = slides.getOrNull(position)

    /**
     * The when is exhaustive over BannerType, so a new type fails to compile until it gets a
     * fragment here. An index outside the list throws.
     */
    override fun createFragment(position: Int): Fragment = when (slides[position]) {
        BannerType.MAIN -> BrivoNoMainBannerFragment()
        BannerType.COUNT_ORDERS -> BrivoNoCountOrdersBannerFragment.newInstance(userReview.countOrders)
        // !! throws when favouriteDish is null, so this slide must only be in the list when the
        // review has one.
        BannerType.FAVOURITE_DISH -> userReview.favouriteDish!!.let {
            BrivoNoFavouriteDishBannerFragment.newInstance(
                BrivoNoFavouriteDishBannerFragment.FavouriteDish(it.id, it.title, it.photo, it.count)
            )
        }
        BannerType.COUNT_PROMOCODES -> BrivoNoCountPromocodesBannerFragment.newInstance(userReview.countPromocodes)
        BannerType.SAVED_MONEY -> BrivoNoSavedMoneyBannerFragment.newInstance(userReview.savedMoney)
        BannerType.GAINED_BONUSES -> GainedBonusesBannerFragment.newInstance(userReview.gainedBonuses)
        BannerType.COUNT_RATES -> BrivoNoCountRatesBannerFragment.newInstance(userReview.countRates)
        // Each top-rated dish becomes a Product of id, title and photo, and an empty list is
        // passed on empty.
        BannerType.TOP_RATED_DISHES -> BrivoNoMostFavouriteDishesBannerFragment.newInstance(
            userReview.topRatedDishes.map { BrivoNoMostFavouriteDishesBannerFragment.Product(it.id, it.title, it.photo) }
        )
        BannerType.USUALLY_TIME_DELIVERY -> UsuallyDeliveryTimeBannerFragment.newInstance(
            UsuallyDeliveryTimeBannerFragment.UsuallyDeliveryTime(
                userReview.usualDelivery.dayOfWeek,
                userReview.usualDelivery.isEvening,
            )
        )
        BannerType.INVAITED_FRIENDS -> InvitedFriendsBannerFragment.newInstance(userReview.invitedFriends)
        // getCelebrationsName reduces the celebrations to a name before the fragment gets them.
        BannerType.COUNT_CELEBRATIONS -> BrivoNoCountCelebrationsBannerFragment.newInstance(
            userReview.celebrations.getCelebrationsName()
        )
        BannerType.REWARD_PREVIEW -> RewardPreviewBannerFragment()
        // The same rule as for the favourite dish applies: a null reward throws here.
        BannerType.REWARD -> userReview.reward!!.let {
            BrivoNoRewardBannerFragment.newInstance(BrivoNoRewardBannerFragment.Reward(it.type, it.code))
        }
    }
}
