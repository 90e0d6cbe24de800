/*
 * Declares the Moxy view contract for a screen that offers bonuses and promo codes. Each strategy
 * decides what is replayed to a view that reattaches: AddToEndSingle commands keep only their
 * latest call, and OneExecution commands run once and are not replayed. setBonusesChecked and
 * setChecked share one tag, so only the newest of the two survives.
 */
package cart.promo

import bonusoptions.BonusesOrPromoOption
import bonuses.BonusesModel
import app.promo2.PromoModel
import app.view.base.BaseView
import app.view.base.BoolStateView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog

interface SeparateBonusesAndPromocodesView : MvpView, BoolStateView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isLoading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonuses(model: BonusesModel)

    @StateStrategyType(tag = TAG.SET_CHECKED, value = AddToEndSingleTagStrategy::class)
    fun setBonusesChecked(isChecked: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPromoEvents(promoevents: List<PromoModel>)

    @StateStrategyType(tag = TAG.SET_CHECKED, value = AddToEndSingleTagStrategy::class)
    fun setChecked(isChecked: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onPromoChanged(newPromoId: Int, previousPromoId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoEvent(promoevent: PromoModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoInput()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBonusOrPromoOption(bonusesOrPromoOption: BonusesOrPromoOption)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPartialPayment(model: PartialPaymentDialog.PartialPaymentModel)

    /**
     * Unlike the one-shot commands, the last apply result is kept and shown again to a reattached
     * view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onBonusApplyResult(isSuccess: Boolean)

    object TAG {

       // The value only has to stay unique among this view's tagged commands.
       const val SET_CHECKED = "SeparateBonusesAndPromocodesView.TAG.SetChecked"
    }
}
