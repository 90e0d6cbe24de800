/*
 * Places a scheduled order in two steps. It first refreshes the order from CartRepository. It then
 * uses the refreshed cart's time zone to turn the requested date into a text timestamp. That
 * timestamp goes to placeScheduledOrder together with the stop-list strategy. ScheduledOrderMapper
 * holds the Params and runs as the flatMap step, so nothing is placed unless the refresh succeeds.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import model.Cart
import model.OrderResult
import model.StopListStrategy
import usecase.BaseUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PlaceScheduledOrder(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<OrderResult, PlaceScheduledOrder.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Params): Single<OrderResult> {
        return repository.refreshOrder()
            .flatMap(ScheduledOrderMapper(params))
    }

    inner class ScheduledOrderMapper(
        private val params: Params
    ) : Function<Cart, SingleSource<out OrderResult>> {

        override fun apply(t: Cart): SingleSource<out OrderResult> {
            // The date is formatted in the cart's time zone, GMT+5 when the cart has none.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone(t.timeZone ?: "GMT+5")
            }

            // A null date gives a null timestamp, and placeScheduledOrder is still called with it.
            val readableFutureTime = params.date?.let { date ->
                format.format(date)
            }

            return repository.placeScheduledOrder(readableFutureTime, params.stopListStrategy)
        }
    }

    class Params(val date: Date?, val stopListStrategy: StopListStrategy)
}
