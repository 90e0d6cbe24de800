package cart

import app.repository2.CartRepository
import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Single
import model.Cart

/**
 * The current cart: the stored one, or the server's when none is stored; the catalog of its
 * delivery type and restaurant is loaded with it.
 */
class ObtainCartUseCase(private val cartRepository: CartRepository, private val menuRepository: MenuRepository) {
    fun execute(): Single<Cart> = cartRepository.refreshOrder()
        .flatMap { cart -> menuRepository.getCatalogCategories(cart.deliveryType, cart.departmentId.toString()).map { cart } }
}
