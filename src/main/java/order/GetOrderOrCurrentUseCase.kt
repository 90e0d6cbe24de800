/*
 * Returns the order with the given id, or the current order when id is null. Lookups by id always
 * request components and additional products.
 */
package order

import app.order.GetCurrentOrderUseCase
import io.reactivex.rxjava3.core.Single
import model.Order

class GetOrderOrCurrentUseCase(
    private val getCurrentOrderUseCase: GetCurrentOrderUseCase,
    private val getOrderByIdUseCase: GetOrderByIdUseCase
) {
    fun getOrder(id : Int?): Single<Order> =
        if (id == null) {
            getCurrentOrderUseCase.buildSingle(GetCurrentOrderUseCase.Params(null))
        } else {
            getOrderByIdUseCase.getOrderById(id,true,true)
        }
}
