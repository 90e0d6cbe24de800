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

    private fun item(id: Int, quantity: Double, vararg modifiers: CartItem.Modifier) =
        CartItem(id, "", 0.0, quantity, quantity, 0.0, null, modifiers.toList(), emptyList())

    @Test
    fun addingAndRemovingItemsGivesTheTotalsTheServerComputed() {
        val cart = backend.cart
        // Margherita 35 cm (+150) twice: 1280, below free delivery (1500), so delivery 199 is charged beside it.
        var result = cart.addCartItem(item(101, 2.0, CartItem.Modifier(1002, 1, 1)), emptyList()).blockingGet()
        assertEquals(640.0, result.items.single().price, 0.0)
        assertEquals(1280.0, result.totalAmount, 0.0)
        assertEquals(199.0, result.transportCost)
        // Two fruit drinks bring the cart to 1580: free delivery.
        result = cart.addCartItem(item(105, 2.0), emptyList()).blockingGet()
        assertEquals(1580.0, result.totalAmount, 0.0)
        assertEquals(0.0, result.transportCost)
        // A 10% promo code: 1422 after the discount, below free delivery again.
        result = cart.applyPromoCode("SALE10").blockingGet()
        assertEquals(158.0, result.discount, 0.0)
        assertEquals(1422.0, result.totalAmount, 0.0)
        assertEquals(199.0, result.transportCost)
        assertEquals(PromoEvent.PromoState.ACTIVE, result.promoEvents.single { it.promocode == "SALE10" }.status)
        // Removing the drinks: 1280 - 128.
        result = cart.removeCartItems(result.items.filter { it.id == 105 }, isRemoveAllItems = true).blockingGet()
        assertEquals(listOf(101), result.items.map { it.id })
        assertEquals(1152.0, result.totalAmount, 0.0)
        assertEquals(result, cart.observeCartStream().blockingFirst())
    }

    @Test
    fun theDeliveryAddressAndTimeComeBackWithTheCart() {
        val address = Address(null, 1, "Дом", "Тверская", "1", "10", null, null, null, null, false, 55.76, 37.61)
        val cart = backend.cart.setOrderParams(Address.OrderParams(address, null, null)).blockingGet()
        assertEquals(address, cart.address)
        assertEquals(45 * 60, cart.deliveryTimeInSec)
        // A scheduled order keeps its time, read in the cart's time zone.
        val scheduled = backend.cart.placeScheduledOrder("2030-01-01 12:00:00", StopListStrategy.FAIL).blockingGet()
        assertEquals(Date(1893488400000), scheduled.cart.date)
    }
}
