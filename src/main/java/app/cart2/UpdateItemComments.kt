package app.cart2

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import model.Cart
import model.CartItem
import usecase.BaseUseCase

class UpdateItemComments(
    private val repository: CartRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, UpdateItemComments.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Params): Single<Cart> {
        // Explicit comment ids win; when they are null the order is refreshed first and the item's
        // current comment ids are reused, so an update never silently clears them.
        val comments = params.kitchenCommentsIds?.let { Single.just(it) } ?: repository.refreshOrder().map(CommentIdsMapper(params))

        return comments.flatMap {
            // The item carries the line's quantity now (gifts are lines of their own); one fewer
            // is sent, and 0 drops the line.
            repository.addCartItem(params.item.copy(quantity = params.item.quantity - 1), it)
        }
    }

    /**
     * Returns the unscheduled Single, unlike the base class entry point.
     */
    fun createSingle(params: Params): Single<Cart> {
        return buildSingle(params)
    }

    // Takes the comment ids of the cart item with the same id, or an empty list.
    private class CommentIdsMapper(private val params: Params) : Function<Cart, List<Int>> {
        override fun apply(t: Cart): List<Int> {
            return t.items.find { it.id == params.item.id }?.comments?.map { comment ->
                comment.id
            } ?: emptyList()
        }
    }

    data class Params(val item: CartItem, val kitchenCommentsIds: List<Int>? = null)
}
