package cart

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Cart

/** The cart last received from the server. */
class GetLastObtainedCartUseCase(
    private val cartRepository: CartRepository,
    private val scheduler: Scheduler
) {
    fun observe(): Single<Cart> = cartRepository.observeCartStream().firstOrError().observeOn(scheduler)
}
