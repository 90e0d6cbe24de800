/*
 * Wraps a User for the side menu and exposes accessors instead of the user itself.
 */
package models

import model.User

/**
 * The signed-in user as the side menu shows them: profile, bonus card, saved payment cards and the
 * referral program.
 */
class CardsResponse(
    private val user: User,
    private val referral: User.ReferralSystem?,
) {
    fun name(): String? = user.name

    /**
     * A missing phone comes out as an empty string, never null.
     */
    fun phone(): String = user.phone.orEmpty()

    /**
     * Null when there is no bonus card. The points come from user.bonus, not from the card's sum,
     * so a bonus of 250 gives 250.0.
     */
    fun bonus(): Bonus? = user.card?.let { Bonus(user.bonus?.toDouble(), it.cardNumber) }

    fun cards() = user.cards

    /**
     * Returns the referral passed to the constructor, not user.referral.
     */
    fun referral() = referral

    class Bonus(private val points: Double?, private val cardNumber: String?) {
        fun points() = points

        fun cardNumber() = cardNumber
    }
}
