package brivono

import account.UserReview
import account.UserYearReviewResponse
import java.util.Date

class UserBrivoNoMapper {
    fun toUserReview(dto: UserYearReviewResponse, serverTime: Date): UserReview =
        UserReview(dto.ordersCount, dto.savedMoney, dto.gainedBonuses)
}
