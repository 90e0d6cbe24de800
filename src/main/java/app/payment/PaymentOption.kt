/*
 * Payment picker rows as a sealed hierarchy whose kind is fixed by subclass, except Other, which
 * takes any kind.
 */
package app.payment

import model.PaymentType

/**
 * One row of the payment picker: the kind it pays with, its title and whether it is selected.
 * Saved cards pay online; a saved SBP bank pays through SBP.
 */
sealed class PaymentOption(val type: PaymentType.Kind, val title: String?) {

    /**
     * Starts false and is changed in place by setSelected, so every holder of the same option sees
     * the change.
     */
    private var selected = false

    fun isSelected(): Boolean = selected

    fun setSelected(value: Boolean) {
        selected = value
    }

    class Cash(title: String?) : PaymentOption(PaymentType.Kind.CASH, title)

    class Card(title: String?) : PaymentOption(PaymentType.Kind.CARD, title)

    class SavedCard(val cardId: Int, title: String?) : PaymentOption(PaymentType.Kind.ONLINE, title)

    class SavedSbp(title: String?) : PaymentOption(PaymentType.Kind.SBP, title)

    class Other(type: PaymentType.Kind, title: String?) : PaymentOption(type, title)
}
