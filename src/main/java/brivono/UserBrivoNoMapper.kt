/*
 * Builds a UserReview from a server response in which most fields may be missing. Missing counts
 * become 0 and a missing list of top-rated dishes becomes empty. A missing usual delivery becomes
 * Monday with false, and missing celebrations become all false. favouriteDish, reward and
 * promocode are passed on as received. Only a missing year uses serverTime.
 */
package brivono

import account.UserReview
import account.UserYearReviewResponse
import java.util.Calendar
import java.util.Date

/**
 * The mapper keeps no state. The fallback year is read from a Calendar built in the device's
 * default time zone.
 */
class UserBrivoNoMapper {
    /** The review's year defaults to the server's current year. */
    fun toUserReview(dto: UserYearReviewResponse, serverTime: Date): UserReview =
        UserReview(
            year = dto.year ?: Calendar.getInstance().apply { time = serverTime }.get(Calendar.YEAR),
            countOrders = dto.countOrders ?: 0,
            favouriteDish = dto.favouriteDish,
            countPromocodes = dto.countPromocodes ?: 0,
            savedMoney = dto.savedMoney ?: 0,
            gainedBonuses = dto.gainedBonuses ?: 0,
            countRates = dto.countRates ?: 0,
            topRatedDishes = dto.topRatedDishes.orEmpty(),
            usualDelivery = dto.usualDelivery
                ?: UserReview.UsualDelivery(UserReview.UsualDelivery.DayOfWeek.MONDAY, false),
            invitedFriends = dto.invitedFriends ?: 0,
            celebrations = dto.celebrations
                ?: UserReview.Celebrations(false, false, false, false, false, false, false, false),
            reward = dto.reward,
            promocode = dto.promocode,
        )
}
