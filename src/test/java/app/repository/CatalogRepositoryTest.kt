/*
 * Loads the catalog for city 1 through CatalogRepository and checks category order, modifier
 * groups, stop-list availability and adult-only flags. Fetching a dish by id must give the same
 * mapped object as the one found in the category list.
 */
package app.repository

import android.app.Application
import delivery.Delivery
import model.CatalogItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogRepositoryTest {
    private val backend = BackendFixture()

    @After fun stop() = backend.stop()

    @Test
    fun loadsTheCityCatalogWithModifiersStopListAndAdultFlags() {
        // The catalog call takes no city argument, so the city is set in the cache first.
        backend.cache.setCityId(1)
        val categories = backend.catalog.getCatalogCategories(Delivery.DeliveryType.DELIVERY, "11").blockingGet()

        assertEquals(listOf("Пицца", "Роллы", "Напитки", "Пиво"), categories.map { it.title })
        val margherita = categories[0].products.first { it.name == "Маргарита" }
        assertEquals(listOf("Размер", "Добавки"), margherita.modifiers.map { it.name })
        // Index 1 is the rolls category, by the order asserted above.
        assertEquals(CatalogItem.Availability.NOT_AVAILABLE, categories[1].products.first { it.name == "Калифорния" }.availability)
        // Index 3 is the beer category; every product in it must be adult-only.
        assertTrue(categories[3].products.all { it.isAdultOnly })
        assertEquals(margherita, backend.catalog.getDishDetails(101).blockingGet())
    }
}
