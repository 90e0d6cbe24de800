/*
 * Loads one order's details by id from the repository and subscribes on the injected scheduler.
 * The two flags are passed straight to the repository call.
 */
package order

import app.repository2.OrderRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Order

class GetOrderByIdUseCase(
    private val repository: OrderRepository,
    private val executionScheduler: Scheduler,
) {

    fun getOrderById(id: Int,showComponents:Boolean,showAdditionalProducts:Boolean): Single<Order> {
        return repository.getOrderDetails(id,showComponents,showAdditionalProducts).subscribeOn(executionScheduler)
    }

}
