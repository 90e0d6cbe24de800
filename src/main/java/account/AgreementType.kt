/*
 * Kinds of user agreement, each carrying the key its page is known by.
 */
package account

enum class AgreementType(val pageKey: String) {
    BONUS_CARD("bonus_card"),
    PRIVATE_POLICY("private_policy"),
    PROMO_AD("promo_ad"),
    PROMO_CALLS("promo_calls"),
    PROMO_SURVEY("promo_survey"),
    SUBMIT_PRIVATE_POLICY("submit_private_policy")
}
