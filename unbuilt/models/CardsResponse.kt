package models

import model.User

/**
 * The signed-in user as the side menu shows them: profile, bonus card, saved payment cards and the
 * referral program.
 */
class CardsResponse(
    private val user: User,
    private val cards: List<User.UserCard>,
    private val referral: User.ReferralSystem?,
) {
    fun name(): String? = user.name

    fun phone(): String = user.phone.orEmpty()

    /** The bonus card is the user's account: its number is the user id, its points the balance. */
    fun bonus(): Bonus? = user.bonus?.let { Bonus(it.toDouble(), user.id?.toString()) }

    fun cards() = cards

    fun referral() = referral

    class Bonus(private val points: Double?, private val cardNumber: String?) {
        fun points() = points

        fun cardNumber() = cardNumber
    }
}
