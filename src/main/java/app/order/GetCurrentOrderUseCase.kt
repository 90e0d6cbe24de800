/*
 * Use case over the order repository and the app cache, run on the base class's schedulers.
 */
package app.order

import app.repository2.OrderRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Order
import ru.obterel.android.data.cache.AppCache
import usecase.BaseUseCase

/**
 * The order with the given online id, else the one the checkout placed last; without either, the
 * user's first active order, as soon as the order stream holds one.
 */
class GetCurrentOrderUseCase(
    private val repository: OrderRepository,
    private val appCache: AppCache,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Order, GetCurrentOrderUseCase.Params>(executionScheduler, postExecutionScheduler) {

    /**
     * The fallback waits for the first order that is not completed; if the stream completes
     * without one, firstOrError fails with NoSuchElementException.
     */
    override fun buildSingle(params: Params): Single<Order> =
        (params.onlineId ?: appCache.getCurrentOrderOnlineId())?.let { repository.getCurrentOrder(it) }
            ?: repository.observeOrders().flatMapIterable { it }.filter { !it.isCompleted }.firstOrError()

    /**
     * A null onlineId defers to the id the cache holds.
     */
    class Params(val onlineId: String?)
}
