package account

/** The year review as the server sends it; absent counts mean none. */
data class UserYearReviewResponse(
    val year: Int?,
    val countOrders: Int?,
    val favouriteDish: UserReview.Dish?,
    val countPromocodes: Int?,
    val savedMoney: Int?,
    val gainedBonuses: Int?,
    val countRates: Int?,
    val topRatedDishes: List<UserReview.Dish>?,
    val usualDelivery: UserReview.UsualDelivery?,
    val invitedFriends: Int?,
    val celebrations: UserReview.Celebrations?,
    val reward: UserReview.Promocode?,
    val promocode: UserReview.Promocode?,
)
