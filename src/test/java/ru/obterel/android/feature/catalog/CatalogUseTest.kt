package ru.obterel.android.feature.catalog

import adapter.CatalogAdapter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.obterel.android.R
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter.ModifierChange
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

    /** The home shows the seed's categories, sorts them by the sheet's choice, and its +/− change the cart by one. */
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
    }

    /** The product card refuses to add a pizza without its required size, then adds it with the size. */
    @Test
    fun productCardAddsWithTheRequiredChoiceAndModifiers() {
        val activity = backend.startLoggedIn().get()
        backend.find(activity, HomeFragment::class.java)!!.openCartItem(101)
        backend.idleUntil { backend.find(activity, CartItemDialog::class.java)?.presenter?.currentItem != null }
        val card = backend.find(activity, CartItemDialog::class.java)!!.presenter

        // No size chosen: the card marks the group and sends nothing.
        card.addToCart()
        assertEquals(0.0, cartQuantity(101), 0.0)

        card.changeModifier(ModifierChange(1002, 1, ModifierChange.Type.ADD))
        card.addToCart()
        backend.idleUntil { cartQuantity(101) > 0 }
        val line = serverCart().items.single { it.id == 101 }
        assertEquals(listOf(1002), line.modifiers.map { it.id })
        assertEquals(640.0, line.price, 0.0)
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
}
