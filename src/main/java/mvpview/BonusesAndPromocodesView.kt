/*
 * Moxy replays each call by its strategy. For AddToEndSingleStrategy only the latest call of each
 * method is kept, and it is given again to a view that reattaches. OneExecutionStateStrategy calls
 * (messages, dialogs, apply results) reach a view once and wait while none is attached.
 */
package mvpview

import app.promo2.PromoModel
import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import uimodel.BonusesUiModel

/** The cart's bonuses and promo codes block. */
interface BonusesAndPromocodesView : MvpView, BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setBonusesChecked(isChecked: Boolean)

    /**
     * isUserSet defaults to false when the caller leaves it out.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPromoEventsChecked(isChecked: Boolean, isUserSet: Boolean = false)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromoEvents(promoevents: List<PromoModel>)

    /**
     * A second showBonuses replaces the first, so a reattached view shows only the latest model.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonuses(model: BonusesUiModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPartialPaymentDialog(model: PartialPaymentDialog.Params)

    /**
     * A reattached view gets the last flag sent, e.g. true after publishLoadingState(true) with no
     * false since.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun publishLoadingState(value: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoEventDialog(promoevent: PromoModel, isNewPromo: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoConfirmationDialog(newPromoId: Int, previousPromoId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoApplyResult(isSuccess: Boolean)
}
