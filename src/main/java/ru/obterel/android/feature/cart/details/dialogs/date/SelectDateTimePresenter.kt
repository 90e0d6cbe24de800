/*
 * Runs PlaceScheduledOrder with the picked date and StopListStrategy.REMOVE. On success the view
 * closes; on failure the error goes to handleError and the dialog stays open for another choice.
 */
package ru.obterel.android.feature.cart.details.dialogs.date

import app.cart2.PlaceScheduledOrder
import model.OrderResult
import model.StopListStrategy
import observer.Observer2
import ru.obterel.android.presenter.BasePresenter
import java.util.Date

/** Sets the chosen delivery time on the cart; the checkout sees the new cart through the cart stream. */
class SelectDateTimePresenter(
    private val placeScheduledOrder: PlaceScheduledOrder,
) : BasePresenter<SelectDateTimeView>() {

    fun onTimeSelected(date: Date) {
        placeScheduledOrder.execute(object : Observer2<OrderResult>() {
            override fun onSuccess(t: OrderResult) {
                viewState.close()
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, PlaceScheduledOrder.Params(date, StopListStrategy.REMOVE))
    }

    /**
     * Disposes the use case when the presenter ends, before the base cleanup in super.onDestroy.
     */
    override fun onDestroy() {
        placeScheduledOrder.dispose()
        super.onDestroy()
    }
}
