/*
 * Places an order through CartRepository.checkout, then loads the menu categories for that order
 * before emitting the order result. The categories are thrown away, but the chain still waits for
 * them. If the category load fails, the whole use case fails even though checkout has already run.
 * Params carries the checkout arguments, and the city, department and address may be null.
 */
package app.cart2

import app.repository2.CartRepository
import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import model.Address
import model.CatalogCategory
import delivery.Delivery
import model.OrderResult
import model.StopListStrategy
import usecase.BaseUseCase

class PlaceOrder(
    private val repository: CartRepository,
    private val catalogRepository: MenuRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<OrderResult, PlaceOrder.Params>(executionScheduler, postExecutionScheduler) {

    /**
     * The department used for the category request is read from the cart that checkout returns,
     * not from params.departmentId, and it is sent as its string form.
     */
    override fun buildSingle(params: Params): Single<OrderResult> {
        // The order is placed first; categories are loaded only after it succeeds, for the order's
        // delivery type and department.
        return repository.checkout(params.cityId, params.type, params.address, params.departmentId, params.isClosestSelf, params.stopListStrategy)
            .flatMap { entity -> catalogRepository.getCatalogCategories(params.type, entity.cart.departmentId.toString()).map(OrderPassThrough(entity)) }
    }

    // Ignores the loaded categories and keeps the placed order as the result.
    private class OrderPassThrough(private val entity: OrderResult) : Function<List<CatalogCategory>, OrderResult> {
        override fun apply(t: List<CatalogCategory>): OrderResult {
            return entity
        }
    }

    class Params(
        val cityId: Int?,
        val type: Delivery.DeliveryType,
        val departmentId: Int?,
        val address: Address?,
        val isClosestSelf: Boolean,
        val stopListStrategy: StopListStrategy
    )

}
