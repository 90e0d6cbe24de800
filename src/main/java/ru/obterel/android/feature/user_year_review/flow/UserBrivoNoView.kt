/*
 * Declares the year-review flow's screen calls: the review is kept as state for any reattached
 * view, while closing and copying a promocode run once.
 */
package ru.obterel.android.feature.user_year_review.flow

import account.UserReview
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface UserBrivoNoView : MvpView {

    enum class BannerType {
        MAIN,
        COUNT_ORDERS,
        FAVOURITE_DISH,
        COUNT_PROMOCODES,
        SAVED_MONEY,
        GAINED_BONUSES,
        COUNT_RATES,
        TOP_RATED_DISHES,
        USUALLY_TIME_DELIVERY,
        INVAITED_FRIENDS,
        COUNT_CELEBRATIONS,
        REWARD_PREVIEW,
        REWARD,
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserReview(userReview: UserReview)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    /**
     * The promocode text is passed whole to the view; being one-shot, a reattached view does not
     * copy it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun copyPromocodeToClipboard(promocode: String)
}
