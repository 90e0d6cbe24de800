/*
 * Moxy view contract for the extras sheet. Loading, total price, items and the confirm flag use
 * AddToEndSingleStrategy, so they are kept and replayed to a view that attaches later.
 * onSuccessClose uses OneExecutionStateStrategy, so the close runs once and is not repeated when
 * the view attaches again.
 */
package cartadditional

import app.view.base.BaseView
import domain.DeliveryGroup
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The sheet of extras delivered with the order (cutlery, sauces...). */
interface CartAdditionalView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isLoading: Boolean)

    /**
     * The total is a Float, formatted by the view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTotalPrice(totalPrice: Float)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItems(items: List<DeliveryGroup>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setConfirmEnabled(enable: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSuccessClose()
}
