/*
 * Runs CartRepository against the in-process backend. Adding items with modifiers, applying a
 * promo code, removing items and setting delivery parameters must each return the mapped cart.
 * Each test gets a new fixture and server, stopped after it.
 */
package app.repository

import android.app.Application
import entity.PromoEvent
import model.Address
import model.CartItem
import model.StopListStrategy
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartRepositoryTest {
    private val backend = BackendFixture()

    @After fun stop() = backend.stop()

    /**
     * Zeros and empty lists fill the fields these tests do not check, and the quantity goes into
     * both quantity fields.
     */
    private fun item(id: Int, quantity: Double, vararg modifiers: CartItem.Modifier) =
        CartItem(id, "", 0.0, quantity, quantity, 0.0, null, modifiers.toList(), emptyList())

    @Test
    fun addedItemsPromoCodeAndRemovalComeBackMappedAndOnTheStream() {
        val cart = backend.cart
        // The modifier's id survives the round trip through the server and the mapper.
        var result = cart.addCartItem(item(101, 1.0, CartItem.Modifier(1002, 1, 1)), emptyList()).blockingGet()
        assertEquals(listOf(1002), result.items.single().modifiers.map { it.id })
        result = cart.addCartItem(item(105, 1.0), emptyList()).blockingGet()
        result = cart.applyPromoCode("SALE10").blockingGet()
        assertEquals(PromoEvent.PromoState.ACTIVE, result.promoEvents.single { it.promocode == "SALE10" }.status)
        // Item 105 is removed entirely, leaving only 101.
        result = cart.removeCartItems(result.items.filter { it.id == 105 }, isRemoveAllItems = true).blockingGet()
        assertEquals(listOf(101), result.items.map { it.id })
        // The stream's first value equals the last returned cart, so a new subscriber receives the
        // latest cart.
        assertEquals(result, cart.observeCartStream().blockingFirst())
    }

    @Test
    fun theDeliveryAddressAndTimeComeBackWithTheCart() {
        val address = Address(null, 1, "Дом", "Тверская", "1", "10", null, null, null, null, false, 55.76, 37.61)
        val cart = backend.cart.setOrderParams(Address.OrderParams(address, null, null)).blockingGet()
        assertEquals(address, cart.address)
        // 45 minutes in seconds, matching the 45 minutes GeoRepositoryTest gets for the same
        // coordinates.
        assertEquals(45 * 60, cart.deliveryTimeInSec)
        // A scheduled order keeps its time, read in the cart's time zone.
        val scheduled = backend.cart.placeScheduledOrder("2030-01-01 12:00:00", StopListStrategy.FAIL).blockingGet()
        assertEquals(Date(1893488400000), scheduled.cart.date)
    }
}
