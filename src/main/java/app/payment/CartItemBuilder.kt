/*
 * Turns payment types, saved cards and a saved SBP bank into an ordered list of PaymentOption rows
 * and marks at most one as selected.
 */
package app.payment

import model.PaymentType
import model.User
import payment.SpbPaymentModel
import ru.obterel.android.model.PaymentTypeModel
import payment.PaymentType as PaymentTypeAdditionally

/**
 * Builds the payment picker's rows from the cart's available payment types: the saved cards come
 * before plain online payment and the saved SBP bank before plain SBP. The row matching the chosen
 * type (and its saved card or bank) is marked selected.
 */
class CartItemBuilder {

    fun build(
        paymentTypes: List<PaymentType>,
        userCards: List<User.UserCard>,
        spbPaymentModel: SpbPaymentModel?,
        selectedCardId: Int?,
        selected: PaymentTypeModel?
    ): List<PaymentOption> {
        val options = mutableListOf<PaymentOption>()
        // Unavailable types are dropped before anything is added, so saved cards appear only when
        // ONLINE is available and the saved bank only when SBP is.
        paymentTypes.filter { it.isAvailable }.forEach { type ->
            when (type.kind) {
                PaymentType.Kind.CASH -> options += PaymentOption.Cash(type.title)
                PaymentType.Kind.CARD -> options += PaymentOption.Card(type.title)
                PaymentType.Kind.ONLINE -> {
                    // For types [CASH, ONLINE] and two saved cards, the result is Cash, SavedCard,
                    // SavedCard, Other(ONLINE).
                    userCards.forEach { options += PaymentOption.SavedCard(it.id, it.name) }
                    options += PaymentOption.Other(type.kind, type.title)
                }
                PaymentType.Kind.SBP -> {
                    spbPaymentModel?.let { options += PaymentOption.SavedSbp(it.bankName) }
                    options += PaymentOption.Other(type.kind, type.title)
                }
                else -> options += PaymentOption.Other(type.kind, type.title)
            }
        }
        // Only the first option matching the selected model's type code and additionally value is
        // marked. A saved card also needs its id to equal selectedCardId, so a null selectedCardId
        // selects no saved card.
        selected?.let { model ->
            options.firstOrNull { option ->
                option.type.code == model.type && when (option) {
                    is PaymentOption.SavedCard -> model.additionally == PaymentTypeAdditionally.SAVED_CARD && option.cardId == selectedCardId
                    is PaymentOption.SavedSbp -> model.additionally == PaymentTypeAdditionally.SAVED_SBP
                    else -> model.additionally == null
                }
            }?.setSelected(true)
        }
        return options
    }
}
