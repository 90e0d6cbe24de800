/*
 * Holds the year review with every count and group required; only the favourite dish, the reward
 * and the promocode may be absent, unlike the all-nullable UserYearReviewResponse.
 */
package account

/** The user's year in review. */
data class UserReview(
    val year: Int,
    val countOrders: Int,
    val favouriteDish: Dish?,
    val countPromocodes: Int,
    val savedMoney: Int,
    val gainedBonuses: Int,
    val countRates: Int,
    val topRatedDishes: List<Dish>,
    val usualDelivery: UsualDelivery,
    val invitedFriends: Int,
    val celebrations: Celebrations,
    val reward: Promocode?,
    val promocode: Promocode?,
) {
    data class Dish(val id: String, val title: String, val photo: String?, val count: Int)

    data class UsualDelivery(val dayOfWeek: DayOfWeek, val isEvening: Boolean) {
        /**
         * Declared Monday first, so ordinal 0 is MONDAY.
         */
        enum class DayOfWeek { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }
    }

    /**
     * One independent flag per holiday, so any number of them can be true at once.
     */
    data class Celebrations(
        val birthday: Boolean,
        val newYearHolidays: Boolean,
        val defenderDay: Boolean,
        val womensDay: Boolean,
        val springAndLabourDay: Boolean,
        val victoryDay: Boolean,
        val knowledgeDay: Boolean,
        val unityDay: Boolean,
    )

    /**
     * UNDEFINED is a type of its own, distinct from a promocode that is null.
     */
    data class Promocode(val code: String, val type: PromocodeType) {
        enum class PromocodeType { DISCOUNT, GIFT, BONUS, UNDEFINED }
    }
}
