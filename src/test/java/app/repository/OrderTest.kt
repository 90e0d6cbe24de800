/*
 * Places a cash order for a logged-in user. The cart must be empty afterwards, and the order must
 * come back by id, as the current order by its online id, and as the only history entry.
 */
package app.repository

import android.app.Application
import model.CartItem
import model.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderTest {
    private val backend = BackendFixture()

    @After fun stop() = backend.stop()

    @Test
    fun placedOrderEmptiesTheCartAndComesBackAsCurrentAndInHistory() {
        backend.login()
        backend.cart.addCartItem(CartItem(102, "", 0.0, 1.0, 1.0, 0.0, null, emptyList(), emptyList()), emptyList()).blockingGet()

        val placed = backend.cart.payOrder("Позвонить в дверь", PaymentType.Kind.CASH, 1000, null, null).blockingGet()
        assertTrue(placed.isSuccess)
        // refreshCart reloads the cart from the server, so an empty list shows the server cleared
        // it after payment.
        assertTrue(backend.cart.refreshCart(null).blockingGet().items.isEmpty())

        val order = backend.orders.getOrderDetails(placed.id, false, false).blockingGet()
        assertEquals("new", order.status)
        assertEquals(order.id, backend.orders.getCurrentOrder(placed.onlineId!!).blockingGet().id)
        // Every test starts its own server, so this order is the only one and the total is 1.
        assertEquals(1, backend.orders.getOrderHistory(10, 0).blockingGet().totalCount)
    }
}
