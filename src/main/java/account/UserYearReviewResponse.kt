package account

data class UserYearReviewResponse(val ordersCount: Int?, val savedMoney: Double?, val gainedBonuses: Int?)
