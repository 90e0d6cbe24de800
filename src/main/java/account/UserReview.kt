package account

/** The user's year in review. */
data class UserReview(val ordersCount: Int?, val savedMoney: Double?, val gainedBonuses: Int?)
