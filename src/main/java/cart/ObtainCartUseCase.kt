package cart

import app.repository2.CartRepository
import io.reactivex.rxjava3.core.Single
import model.Cart

/** The current cart: the stored one, or the server's when none is stored. */
class ObtainCartUseCase(private val cartRepository: CartRepository) {
    fun execute(): Single<Cart> = cartRepository.refreshOrder()
}
