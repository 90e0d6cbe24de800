/*
 * Declares the commands a presenter sends to the courier map screen, on top of those BaseView
 * brings. For each AddToEndSingle command, Moxy keeps the latest call for a view that is
 * recreated.
 */
package ru.obterel.android.feature.courier

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The courier on the map while the order is on its way. */
interface CourierPositionView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isShow: Boolean)

    /**
     * Runs once and is not replayed, so a recreated view does not go back again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryTitle(deliveryType: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCourierPosition(latitude: Double, longitude: Double)
}
