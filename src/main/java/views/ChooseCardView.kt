/*
 * Declares the card form's calls and how Moxy keeps each: only the total is replayed to a
 * reattached view, while filling the fields, a field error and the chosen card are delivered once.
 */
package views

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.confirmation.dialog.card.CardState
import ru.obterel.android.model.PaymentCardModel

/**
 * The card form: the typed fields, the total on the pay button, a field's error and the chosen card.
 */
interface ChooseCardView : MvpView, BaseView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun fillCardFields(cardNumber: String, cardHolder: String, cardMonthYear: String, cardCvv: String)

    /**
     * The latest total replaces any earlier one in the replay queue.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTotalAmount(totalAmountClean: Float)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldError(state: CardState)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun sendCardResult(paymentCard: PaymentCardModel)
}
