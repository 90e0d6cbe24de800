/*
 * Picks and labels the slides of the user's yearly review. getAvailableSlides reads a UserReview
 * and builds the ordered list of banner types to show, and getTitle gives each type a fixed
 * Russian label. The celebrations slide depends on countCelebrations from CelebrationUtils.
 */
package brivono.util

import account.UserReview
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView

object BrivoNoSlides {

    /**
     * The when has no else branch, so it must cover every BannerType constant, and adding a
     * constant breaks compilation until it gets a label here.
     */
    fun getTitle(type: UserBrivoNoView.BannerType): String {
        return when (type) {
            UserBrivoNoView.BannerType.MAIN -> "приветствие"
            UserBrivoNoView.BannerType.COUNT_ORDERS -> "заказы за год"
            UserBrivoNoView.BannerType.FAVOURITE_DISH -> "любимое блюдо"
            UserBrivoNoView.BannerType.COUNT_PROMOCODES -> "применённые промокоды"
            UserBrivoNoView.BannerType.SAVED_MONEY -> "сэкономленные деньги на акциях"
            UserBrivoNoView.BannerType.GAINED_BONUSES -> "накопленные бонусы"
            UserBrivoNoView.BannerType.COUNT_RATES -> "количество оценок"
            UserBrivoNoView.BannerType.TOP_RATED_DISHES -> "топ-3 блюда"
            UserBrivoNoView.BannerType.USUALLY_TIME_DELIVERY -> "время заказа"
            UserBrivoNoView.BannerType.INVAITED_FRIENDS -> "приглашенные друзья"
            UserBrivoNoView.BannerType.COUNT_CELEBRATIONS -> "заказы в праздники"
            UserBrivoNoView.BannerType.REWARD_PREVIEW -> "у нас для вас подарок"
            UserBrivoNoView.BannerType.REWARD -> "экран с подарком"
        }
    }

    /**
     * The slide order is fixed by the order of the add calls. Only MAIN and USUALLY_TIME_DELIVERY
     * are added unconditionally, so when every conditional check fails the result is just those
     * two, in that order.
     */
    fun getAvailableSlides(userReview: UserReview) = buildList {
        add(UserBrivoNoView.BannerType.MAIN)
        if (userReview.countOrders > 0) add(UserBrivoNoView.BannerType.COUNT_ORDERS)
        if (userReview.favouriteDish?.count ?: 0 > 0) add(UserBrivoNoView.BannerType.FAVOURITE_DISH)
        if (userReview.countPromocodes > 0) add(UserBrivoNoView.BannerType.COUNT_PROMOCODES)
        if (userReview.savedMoney > 0) add(UserBrivoNoView.BannerType.SAVED_MONEY)
        if (userReview.gainedBonuses > 0) add(UserBrivoNoView.BannerType.GAINED_BONUSES)
        if (userReview.countRates > 0) add(UserBrivoNoView.BannerType.COUNT_RATES)
        if (userReview.topRatedDishes.isNotEmpty()) add(UserBrivoNoView.BannerType.TOP_RATED_DISHES)
        add(UserBrivoNoView.BannerType.USUALLY_TIME_DELIVERY)
        if (userReview.invitedFriends > 0) add(UserBrivoNoView.BannerType.INVAITED_FRIENDS)
        // countCelebrations skips New Year holidays, so a user whose only celebration is the New
        // Year gets no COUNT_CELEBRATIONS slide.
        if (userReview.celebrations.countCelebrations() >= 1) add(UserBrivoNoView.BannerType.COUNT_CELEBRATIONS)
        // The preview and the reward screen are always added together, as the last two slides.
        if (userReview.reward != null) {
            add(UserBrivoNoView.BannerType.REWARD_PREVIEW)
            add(UserBrivoNoView.BannerType.REWARD)
        }
    }
}
