/*
 * Gets the cart from refreshOrder, stores its id in CredentialStore, then loads the catalog
 * categories for its delivery type and department. The result is the cart itself.
 */
package cart

import app.repository2.CartRepository
import app.repository2.MenuRepository
import credentials.CredentialStore
import io.reactivex.rxjava3.core.Single
import model.Cart

/**
 * The current cart: the stored one, or the server's when none is stored; the catalog of its
 * delivery type and restaurant is loaded with it, and it becomes the current cart the cart button
 * opens.
 */
class ObtainCartUseCase(private val cartRepository: CartRepository, private val menuRepository: MenuRepository, private val credentialStore: CredentialStore) {
    /**
     * The id is stored before the catalog request, so it stays set even if that request fails; the
     * catalog reply is dropped by map { cart }.
     */
    fun execute(): Single<Cart> = cartRepository.refreshOrder()
        .doOnSuccess { cart -> credentialStore.setCurrentCart(cart.id?.toString()) }
        .flatMap { cart -> menuRepository.getCatalogCategories(cart.deliveryType, cart.departmentId.toString()).map { cart } }
}
