/*
 * User profile. birthDate is a java.util.Date, referral uses model.User.ReferralSystem from
 * another package, and cards, card and referral default to null. SavedCard and BonusCard describe
 * the payment and bonus cards.
 */
package dto

import java.util.Date

data class User(val id: Int?, val name: String?, val phone: String?, val email: String?, val sex: Int?, val birthDate: Date?, val bonus: Int?, val promoAgreed: Boolean?,
    val cards: List<SavedCard>? = null, val card: BonusCard? = null, val referral: model.User.ReferralSystem? = null) {
    /** [type]: VISA, MASTERCARD, MIR or UNKNOWN. */
    data class SavedCard(val id: Int, val name: String?, val type: String?)

    /** [codeType]: a CodeSettings.CodeType name. */
    data class BonusCard(val cardNumber: String?, val ownerName: String?, val level: Float, val sum: Float, val nextSum: Float, val codeUrl: String?, val codeType: String?)
}
