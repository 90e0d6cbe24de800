package ru.obterel.android.feature.catalog

import adapter.CatalogAdapter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.BackendFixture
import backend.BackendServer
import com.google.gson.JsonParser
import delivery.Delivery.DeliveryType
import java.io.File
import model.Address
import model.CartItem
import model.StopListStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.obterel.android.R
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialog
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.catalog.screens.item.toScreenActions
import search.SearchDishDialog
import sorting.SortType

/** The catalog's jobs from the main tabs of a logged-in user, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class CatalogUseTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    /** The user's cart as the backend holds it now. */
    private fun serverCart() = backend.cart.refreshCart(null).blockingGet()

    private fun cartQuantity(id: Int): Double = serverCart().items.filter { it.id == id }.sumOf { it.quantity }

    /** The home shows the seed's categories, sorts them by the sheet's choice, and its +/− change the cart by one; a stop-listed dish stays out. */
    @Test
    fun homeSortsTheCatalogAndItsPlusAndMinusChangeTheCart() {
        val activity = backend.startLoggedIn().get()
        val home = backend.find(activity, HomeFragment::class.java)!!
        fun products() = home.catalogAdapter.currentList.filterIsInstance<CatalogAdapter.Item.Product>().map { it.product }
        assertEquals(listOf("Пицца", "Роллы", "Напитки", "Пиво"),
            home.catalogAdapter.currentList.filterIsInstance<CatalogAdapter.Item.Header>().map { it.section.rowData.title })

        home.showSortDialog()
        backend.idleUntil { backend.find(activity, SortCatalogDialog::class.java)?.presenter?.sortState?.value?.sortTypes?.size ?: 0 > 1 }
        backend.find(activity, SortCatalogDialog::class.java)!!.presenter.changeSort(SortType.Price(false)) {}
        backend.idleUntil { products().take(2).map { it.id } == listOf(102, 101) }
        assertEquals(listOf(102, 101), products().take(2).map { it.id })

        fun drink() = products().single { it.id == 105 }
        for ((tap, expected) in listOf(home.presenter::addToCart to 1, home.presenter::addToCart to 2, home.presenter::removeFromCart to 1)) {
            tap(drink())
            backend.idleUntil { drink().count == expected }
            assertEquals(expected.toDouble(), cartQuantity(105), 0.0)
        }
        // A stop-listed dish stays out of the cart: the backend refuses it.
        assertTrue(runCatching { backend.cart.addCartItem(CartItem(104, "", 0.0, 1.0, 1.0, 0.0, null, emptyList(), emptyList()), emptyList()).blockingGet() }.isFailure)
        assertEquals(0.0, cartQuantity(104), 0.0)
    }

    /**
     * The product card refuses to add a pizza without its required size (its plus too, marking the sizes), then adds it
     * with the size drawn checked; its minus takes it out again. The extras show their modifiers, not the group's title.
     */
    @Test
    fun productCardAddsWithTheRequiredChoiceAndModifiers() {
        val activity = backend.startLoggedIn().get()
        backend.find(activity, HomeFragment::class.java)!!.openCartItem(101)
        backend.idleUntil { backend.find(activity, CartItemDialog::class.java)?.presenter?.currentItem != null }
        val dialog = backend.find(activity, CartItemDialog::class.java)!!
        val card = dialog.presenter
        val extras = (dialog.binding.complimentModifiersRecycler.getChildAt(0) as ViewGroup).getChildAt(1) as RecyclerView
        assertEquals(2, extras.adapter!!.itemCount)

        // No size chosen: the plus marks the sizes and sends nothing.
        card.increaseCount()
        assertEquals(0.0, cartQuantity(101), 0.0)
        assertEquals(activity.getColor(R.color.productcard_error), dialog.binding.replacementModifier.findViewById<RadioButton>(1001)!!.currentTextColor)

        dialog.binding.replacementModifier.findViewById<RadioButton>(1002)!!.performClick()
        assertTrue(dialog.binding.replacementModifier.findViewById<RadioButton>(1002)!!.isChecked)
        card.addToCart()
        backend.idleUntil { cartQuantity(101) > 0 }
        val line = serverCart().items.single { it.id == 101 }
        assertEquals(listOf(1002), line.modifiers.map { it.id })
        assertEquals(640.0, line.price, 0.0)

        card.decreaseCount()
        backend.idleUntil { cartQuantity(101) == 0.0 }
        assertEquals(0.0, cartQuantity(101), 0.0)
    }

    /** A modifier that two groups of the card offer: the plus of the later group's tile, or the sheet's, changes that group alone. */
    @Test
    fun productCardChangesOnlyTheTappedGroupOfASharedModifier() {
        val seed = JsonParser.parseString(BackendServer.defaultSeed().readText()).asJsonObject
        val groups = seed["products"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == 101 }["modifierGroups"].asJsonArray
        groups.add(groups[1].deepCopy().asJsonObject.apply { addProperty("id", 3) })
        val shared = BackendFixture(File.createTempFile("seed", ".json").apply { writeText(seed.toString()) })
        try {
            val activity = shared.startLoggedIn().get()
            shared.find(activity, HomeFragment::class.java)!!.openCartItem(101)
            shared.idleUntil { shared.find(activity, CartItemDialog::class.java)?.presenter?.currentItem != null }
            val dialog = shared.find(activity, CartItemDialog::class.java)!!
            fun cheese() = dialog.presenter.currentItem!!.modifierGroups.filter { it.id != 1 }.map { g -> g.id to g.items.single { it.id == 1003 }.count }
            val later = (dialog.binding.complimentModifiersRecycler.getChildAt(1) as ViewGroup).getChildAt(1) as RecyclerView
            val tile = (later.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
            ((tile.getChildAt(3) as ViewGroup).getChildAt(2)).performClick()
            assertEquals(listOf(2 to 0, 3 to 1), cheese())
            dialog.presenter.toScreenActions().onModifierChange(2, 1003, true)
            assertEquals(listOf(2 to 1, 3 to 1), cheese())
        } finally {
            shared.stop()
        }
    }

    /** Top dishes: the plus of a dish with modifiers opens its card instead of adding it without them. */
    @Test
    fun topDishesOpenTheCardOfADishWithModifiers() {
        val activity = backend.startLoggedIn().get()
        backend.find(activity, HomeFragment::class.java)!!.showTopDishesDialog()
        fun cards() = backend.find(activity, TopDishesDialog::class.java)?.view?.findViewById<RecyclerView>(R.id.rvProducts)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as ViewGroup } }.orEmpty()
        backend.idleUntil { cards().any { (it.getChildAt(1) as TextView).text == "Маргарита" } }
        (cards().first { (it.getChildAt(1) as TextView).text == "Маргарита" }.getChildAt(3) as ViewGroup).getChildAt(2).performClick()
        backend.idleUntil { backend.find(activity, CartItemDialog::class.java)?.presenter?.currentItem != null }
        assertEquals(101, backend.find(activity, CartItemDialog::class.java)!!.presenter.currentItem!!.id)
        assertEquals(0.0, cartQuantity(101), 0.0)
    }

    /** A product story's button opens that dish's card in the main tabs (the story's type and targets reach the screen). */
    @Test
    fun productStoryOpensTheDishCard() {
        val activity = backend.tapStoryButton(backend.startLoggedIn().get(), 3)
        backend.idleUntil { backend.find(activity, CartItemDialog::class.java)?.presenter?.currentItem != null }
        assertEquals(102, backend.find(activity, CartItemDialog::class.java)!!.presenter.currentItem!!.id)
    }

    /** The home's address line keeps the house apart from the street; a category story's button opens the catalog at that category's header. */
    @Test
    fun categoryStoryOpensTheCatalogAtItsCategory() {
        backend.login()
        val address = Address(null, 2, "ул. Баумана, 19", "ул. Баумана", "19", null, null, null, null, null, false, 55.79, 49.117)
        backend.cart.checkout(2, DeliveryType.DELIVERY, address, null, false, StopListStrategy.REMOVE).blockingGet()
        val activity = backend.startLoggedIn(cityId = 2).get()
        val line = backend.find(activity, HomeFragment::class.java)!!.requireView()
        backend.idleUntil { line.findViewById<View>(R.id.tvAddressNumber)!!.left > 0 }
        assertEquals(listOf("ул. Баумана,", "19"), listOf(R.id.tvAddressStreet, R.id.tvAddressNumber).map { line.findViewById<TextView>(it)!!.text.toString() })
        assertTrue(line.findViewById<View>(R.id.tvAddressNumber)!!.left > line.findViewById<View>(R.id.tvAddressStreet)!!.right)

        backend.tapStoryButton(activity, 2)
        fun top() = backend.find(activity, HomeFragment::class.java)?.takeIf { it.view != line }
            ?.run { catalogAdapter.currentList.getOrNull((binding.rvCatalog.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) }
        backend.idleUntil { (top() as? CatalogAdapter.Item.Header)?.categoryId == 2 }
        assertEquals(2, (top() as CatalogAdapter.Item.Header).categoryId)
    }

    /** The search finds a dish, its + adds it, and its cart button opens the cart. */
    @Test
    fun searchFindsAddsAndOpensTheCart() {
        val activity = backend.startLoggedIn().get()
        backend.find(activity, HomeFragment::class.java)!!.showDishSearch()
        backend.idleUntil { backend.find(activity, SearchDishDialog::class.java)?.view != null }
        val search = backend.find(activity, SearchDishDialog::class.java)!!.requireView()
        search.findViewById<EditText>(R.id.searchInput)!!.setText("морс")
        val list = search.findViewById<RecyclerView>(R.id.rvContent)!!
        fun plus(): View? = (0 until list.childCount).map { list.getChildAt(it)!! }
            .firstOrNull { it.findViewById<TextView>(R.id.catalogTitle)?.text == "Морс клюквенный" }?.findViewById(R.id.catalogButton)
        backend.idleUntil { plus() != null }

        val button = plus()!!
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, button.width * 0.75f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, button.width * 0.75f, 1f, 0))
        backend.idleUntil { cartQuantity(105) == 1.0 }
        assertEquals(1.0, cartQuantity(105), 0.0)

        backend.idleUntil { search.findViewById<View>(R.id.btnCart)!!.visibility == View.VISIBLE }
        search.findViewById<View>(R.id.btnCart)!!.performClick()
        backend.idleUntil { backend.find(activity, CartDeliveryFragment::class.java) != null }
        assertNotNull(backend.find(activity, CartDeliveryFragment::class.java))
        assertNull(backend.find(activity, SearchDishDialog::class.java))
    }

    /** A search the backend fails shows its error and takes the shimmer away instead of loading for good. */
    @Test
    fun failedSearchStopsTheShimmer() {
        val activity = backend.startLoggedIn().get()
        backend.find(activity, HomeFragment::class.java)!!.showDishSearch()
        // The recommendations have loaded: the list has its rows and the shimmer is gone.
        backend.idleUntil { (backend.find(activity, SearchDishDialog::class.java)?.view?.findViewById<RecyclerView>(R.id.rvContent)?.childCount ?: 0) > 0 }
        val search = backend.find(activity, SearchDishDialog::class.java)!!.requireView()
        assertEquals(View.GONE, search.findViewById<View>(R.id.searchDishShimmer)!!.visibility)
        backend.server.failWith = 503
        search.findViewById<EditText>(R.id.searchInput)!!.setText("морс")
        backend.idleUntil { ShadowToast.showedToast("Сервер недоступен") }
        assertTrue(ShadowToast.showedToast("Сервер недоступен"))
        assertEquals(View.GONE, search.findViewById<View>(R.id.searchDishShimmer)!!.visibility)
    }
}
