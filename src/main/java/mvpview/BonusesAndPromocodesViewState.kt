/*
 * Every method wraps the view call in a lambda and hands it to command with the method's name and
 * a strategy class. The strategies here match the annotations on BonusesAndPromocodesView, so
 * changing one means changing the other. The BaseView calls all use SkipStrategy.
 */
package mvpview

import viewstates.CommandViewState
import app.promo2.PromoModel
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import uimodel.BonusesUiModel

/**
 * Moxy view state for BonusesAndPromocodesView: each call is recorded as a command and replayed to
 * views that attach later, as its strategy allows.
 */
class BonusesAndPromocodesViewState : CommandViewState<BonusesAndPromocodesView>(), BonusesAndPromocodesView {

    /**
     * Each lambda captures the arguments of its own call, so a replay gives the view those values
     * and not later ones.
     */
    override fun showErrorMessage() = command("showErrorMessage", OneExecutionStateStrategy::class) { it.showErrorMessage() }

    override fun setBonusesChecked(isChecked: Boolean) =
        command("setBonusesChecked", AddToEndSingleStrategy::class) { it.setBonusesChecked(isChecked) }

    /**
     * Kotlin forbids restating a default in an override, so a caller using this type still gets
     * isUserSet = false from the interface when the argument is left out.
     */
    override fun setPromoEventsChecked(isChecked: Boolean, isUserSet: Boolean) =
        command("setPromoEventsChecked", AddToEndSingleStrategy::class) { it.setPromoEventsChecked(isChecked, isUserSet) }

    override fun showPromoEvents(promoevents: List<PromoModel>) =
        command("showPromoEvents", AddToEndSingleStrategy::class) { it.showPromoEvents(promoevents) }

    /**
     * A repeated showBonuses is recorded under the same name and strategy as the earlier one,
     * which lets AddToEndSingleStrategy keep only the latest.
     */
    override fun showBonuses(model: BonusesUiModel) = command("showBonuses", AddToEndSingleStrategy::class) { it.showBonuses(model) }

    /**
     * The dialog parameters are captured with the call, so a later view receives exactly this
     * Params.
     */
    override fun showPartialPaymentDialog(model: PartialPaymentDialog.Params) =
        command("showPartialPaymentDialog", OneExecutionStateStrategy::class) { it.showPartialPaymentDialog(model) }

    override fun publishLoadingState(value: Boolean) =
        command("publishLoadingState", AddToEndSingleStrategy::class) { it.publishLoadingState(value) }

    override fun showPromoEventDialog(promoevent: PromoModel, isNewPromo: Boolean) =
        command("showPromoEventDialog", OneExecutionStateStrategy::class) { it.showPromoEventDialog(promoevent, isNewPromo) }

    /**
     * The two ids are passed in the same order the view declares them: the new promo's id first,
     * then the previous one's.
     */
    override fun showPromoConfirmationDialog(newPromoId: Int, previousPromoId: Int) =
        command("showPromoConfirmationDialog", OneExecutionStateStrategy::class) { it.showPromoConfirmationDialog(newPromoId, previousPromoId) }

    override fun showPromoApplyResult(isSuccess: Boolean) =
        command("showPromoApplyResult", OneExecutionStateStrategy::class) { it.showPromoApplyResult(isSuccess) }

    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    /**
     * formatArgs is spread again with *. Without the spread, the view would receive the whole
     * array as a single format argument.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
