/*
 * Adds one more unit of a cart item, along with kitchen comment ids. If the caller supplies the
 * ids, they are used directly. Otherwise the order is refreshed and the ids are read from the
 * matching item's modifiers in the returned cart. Both paths end in a single addCartItem call.
 */
package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import model.Cart
import model.CartItem
import usecase.BaseUseCase

class CartWithCommentsUseCase constructor(
        private val repository: CartRepository,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, CartWithCommentsUseCase.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Params): Single<Cart> {
        // An empty supplied list is still used as given; only null triggers the refresh.
        val sourceIds = if (params.kitchenCommentIds != null) {
            Single.just(params.kitchenCommentIds)
        } else {
            repository.refreshOrder().map(CartCommentIdsMapper(params))
        }
        return sourceIds.flatMap { comments ->
            // The item's price with its modifiers is the server's to compute. The item carries
            // the line's quantity now (0 for a dish not in the cart); one more is sent.
            repository.addCartItem(params.item.copy(quantity = params.item.quantity + 1), comments)
        }
    }

    /**
     * Calls buildSingle directly, so this method applies no scheduler itself.
     */
    fun createSingle(params: Params): Single<Cart> {
        return buildSingle(params)
    }


    data class Params(
            val item: CartItem,
            val kitchenCommentIds: List<Int>? = null
    )


    /**
     * Example: if the refreshed cart holds an item with id 7 whose modifiers have ids 3 and 5, the
     * result is [3, 5]. If no item has id 7, or its modifiers are null, the result is empty.
     */
    private class CartCommentIdsMapper(private val params: Params) : Function<Cart, List<Int>> {

        override fun apply(cart: Cart): List<Int> = mapToCommentIds(cart)

        private fun mapToCommentIds(cart: Cart): List<Int> = cart.items
                .find { it.id == params.item.id }
                ?.modifiers
                ?.map { it.id } ?: emptyList()

    }
}
