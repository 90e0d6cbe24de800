/*
 * Each method records its call through CommandViewState.command with the strategy ChooseCardView
 * declares, so the queue alone decides what a view attaching later receives.
 */
package views

import viewstates.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.feature.cart.confirmation.dialog.card.CardState
import ru.obterel.android.model.PaymentCardModel

/**
 * Moxy view state for ChooseCardView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class ChooseCardViewState : CommandViewState<ChooseCardView>(), ChooseCardView {

    /**
     * All four strings are captured in one command; a reattached view that has already run it is
     * not refilled.
     */
    override fun fillCardFields(cardNumber: String, cardHolder: String, cardMonthYear: String, cardCvv: String) =
        command("fillCardFields", OneExecutionStateStrategy::class) { it.fillCardFields(cardNumber, cardHolder, cardMonthYear, cardCvv) }

    override fun showTotalAmount(totalAmountClean: Float) =
        command("showTotalAmount", AddToEndSingleStrategy::class) { it.showTotalAmount(totalAmountClean) }

    /**
     * Several field errors made while no view is attached are all queued, and each is shown once
     * when a view attaches.
     */
    override fun showFieldError(state: CardState) = command("showFieldError", OneExecutionStateStrategy::class) { it.showFieldError(state) }

    /**
     * Delivered once, so the card result is not sent twice when a view attaches again.
     */
    override fun sendCardResult(paymentCard: PaymentCardModel) =
        command("sendCardResult", OneExecutionStateStrategy::class) { it.sendCardResult(paymentCard) }

    /**
     * Skipped: lost if no view is attached at the time.
     */
    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
