/*
 * Walks through the order screens of a logged-in user against BackendFixture, whose server moves
 * orders along when the test calls advanceOrder. The helpers build on each other. placeOrder
 * places an order and refills the cart. orderCard lays out the home's current-orders list so that
 * the card's view holder exists. openOrder taps that card and waits for the status view to fill.
 * shown finds a visible fragment of a given type anywhere in the fragment tree. Each test then
 * checks views, dialogs and the backend's stored order, bonuses or cart after user-like taps.
 */
package ru.obterel.android.order

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Screens
import app.repository.BackendFixture
import com.google.android.material.bottomsheet.BottomSheetBehavior
import delivery.Delivery.DeliveryType
import model.Address
import model.CartItem
import model.CartItemRequest
import model.PaymentType
import model.StopListStrategy
import model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.cloudtips.sdk.TipsManager
import ru.obterel.android.AppScreens
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.finished.RepeatOrderDialog
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import java.util.Date

/** The order screens as a user goes through them, from the main tabs, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class OrderScreensTest {
    private val backend = BackendFixture().apply { server.statusStepSeconds = 3600 }
    private lateinit var activity: MainActivity

    @After fun stop() = backend.stop()

    /**
     * Depth-first list of every fragment, each followed by the fragments of its child manager, so
     * nested screens and dialogs are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * A fragment counts as shown when it has a view or, for a DialogFragment, a dialog. The first
     * such instance of F in tree order wins, and null means none is shown.
     */
    private inline fun <reified F : Fragment> shown(): F? = all(activity.supportFragmentManager).filterIsInstance<F>().firstOrNull { it.view != null || (it as? DialogFragment)?.dialog != null }

    /**
     * Blocks until the cart call returns, so the item is in the cart before the test goes on.
     */
    private fun addPizza(quantity: Double = 1.0) =
        backend.cart.addCartItem(CartItem(102, "", 0.0, quantity, quantity, 0.0, null, emptyList(), emptyList()), emptyList()).blockingGet()

    /** An order of a pizza; the user then puts another one in the cart. */
    private fun placeOrder(): Int {
        // also adds the item after the order is placed and still returns the order's id.
        return backend.placeCashOrder(102).also { addPizza() }
    }

    /** A logged-in user at the main tabs, with an order placed. */
    private fun placeOrderAndStart(): Int {
        activity = backend.startLoggedIn().get()
        return placeOrder()
    }

    /** The main tabs' card of the current order. */
    private fun orderCard(id: Int): View {
        val home = backend.find(activity, HomeFragment::class.java)!!
        // The order reaches the adapter asynchronously, so the test waits until the home's list
        // contains it.
        backend.idleUntil { home.ordersAdapter.currentList.any { it.id == id } }
        val orders = home.requireView().find<RecyclerView>(R.id.rvCurrentOrders)
        // Measuring with specs of 0 (unspecified) and laying out at 1000 by 400 by hand makes the
        // RecyclerView bind view holders, which findViewHolderForAdapterPosition can then return.
        orders.measure(0, 0); orders.layout(0, 0, 1000, 400)
        return orders.findViewHolderForAdapterPosition(home.ordersAdapter.currentList.indexOfFirst { it.id == id })!!.itemView
    }

    /** A tap on the order's card opens it. */
    private fun openOrder(id: Int): OrderFragmentRemake {
        orderCard(id).performClick()
        backend.idleUntil { shown<OrderFragmentRemake>() != null }
        // The screen is treated as loaded only once its status view has at least one child,
        // because currentStatus reads the last child.
        backend.idleUntil { (shown<OrderFragmentRemake>()?.view?.find<ViewGroupOfStatuses>(R.id.orderStatusInfo)?.childCount ?: 0) > 0 }
        return shown()!!
    }

    private fun currentStatus(screen: OrderFragmentRemake): String? {
        val statuses = screen.requireView().find<ViewGroupOfStatuses>(R.id.orderStatusInfo)
        // The last TextView child is the latest status; the result is null when there are no
        // children.
        return (0 until statuses.childCount).map { statuses.getChildAt(it) as TextView }.lastOrNull()?.text?.toString()
    }

    /**
     * Three advanceOrder calls are what these tests use to bring a new order to its finished
     * screen.
     */
    private fun finishOrder(id: Int) = repeat(3) { backend.server.advanceOrder(id) }

    /** The home shows again, with the app still open. */
    private fun assertBackHome() {
        backend.idleUntil { shown<HomeFragment>()?.isResumed == true }
        assertTrue(shown<HomeFragment>()?.isResumed == true)
        // isFinishing being false shows that back did not close the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun currentOrderShowsItsStatusAsTheBackendMovesIt() {
        activity = backend.startLoggedIn().get()
        // An address with its place on the map, for the courier's route.
        backend.cart.checkout(1, DeliveryType.DELIVERY, Address(null, 1, "ул. Тверская, 7", "ул. Тверская", "7", "5", null, null, null, null, false, 55.758, 37.611),
            null, false, StopListStrategy.REMOVE).blockingGet()
        val id = placeOrder()
        // The card and the order screen both show the new status before any advance.
        assertEquals(activity.getString(R.string.order_status_new), orderCard(id).find<TextView>(R.id.tvStatus).text.toString())
        val screen = openOrder(id)
        assertEquals(activity.getString(R.string.order_status_new), currentStatus(screen))
        // button2 is shown for a new order and is GONE once the order reaches cooking. It is the
        // button the cancel tests press.
        assertTrue(screen.requireView().find<View>(R.id.button2).isShown)

        backend.server.advanceOrder(id)
        backend.idleUntil { currentStatus(screen) == activity.getString(R.string.order_status_cooking) }
        assertEquals(activity.getString(R.string.order_status_cooking), currentStatus(screen))
        assertEquals(View.GONE, screen.requireView().find<View>(R.id.button2).visibility)
        // The order screen's list holds one adapter item, for the order's single product.
        assertEquals(1, screen.requireView().find<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        backend.server.advanceOrder(id)
        backend.idleUntil { screen.requireView().find<View>(R.id.courierPosition).isShown }
        assertTrue(screen.requireView().find<View>(R.id.courierPosition).isShown)
    }

    @Test
    fun newOrderIsCancelledFromItsScreenGivingBackItsBonusesAndTurnsIntoTheFinishedOrderWhichBackLeavesForTheHome() {
        activity = backend.startLoggedIn().get()
        // A bonus card holder pays part of the order with bonuses; the order earns some too.
        backend.user.updateUser(User(null, "Анна", "+79990000001", "anna@example.com", 1, Date(600_000_000_000), null, null, null)).blockingGet()
        // The bonus balance before the order; after the cancel it must be back to this number.
        val bonuses = backend.user.loadUser().blockingGet().bonus
        backend.cart.applyBonuses(100, false).blockingGet()
        val id = placeOrder()
        openOrder(id).requireView().find<View>(R.id.button2).performClick()
        backend.idleUntil { shown<CancelOrderDialog>() != null }
        val dialog = shown<CancelOrderDialog>()!!.requireView()
        dialog.find<RadioButton>(R.id.reasonChangedMind).performClick()
        dialog.find<View>(R.id.cancelOrderButton).performClick()

        // The finished screen counts as shown only once its nestedScroll is visible, not merely
        // when the fragment exists.
        backend.idleUntil { shown<FinishedOrderFragment>()?.binding?.nestedScroll?.isShown == true }
        assertTrue(shown<FinishedOrderFragment>() != null)
        assertEquals("cancelled", backend.orders.getOrderDetails(id, false, false).blockingGet().status)
        assertEquals(bonuses, backend.user.loadUser().blockingGet().bonus)
        // A cancelled order shows no gained-bonuses title.
        assertFalse(shown<FinishedOrderFragment>()!!.binding.layoutSummary.bonusesGainedTitle.isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        assertBackHome()
        // The home's card follows the orders: the next one takes the cancelled one's place.
        val next = placeOrder()
        // The card's order text ends with "-" and the id, so this checks that the card belongs to
        // the new order and not to the cancelled one.
        assertTrue(orderCard(next).find<TextView>(R.id.tvOrder).text.endsWith("-$next"))
    }

    @Test
    fun orderThatFailsToLoadShowsTheErrorAndNoLoading() {
        val id = placeOrderAndStart()
        val card = orderCard(id)
        // From here every backend request is answered with HTTP 503. This is set before the tap so
        // that the order load fails.
        backend.server.failWith = 503
        card.performClick()
        // The screen still gets the order from the live updates; the error is what tells the failed load.
        backend.idleUntil { ShadowToast.getTextOfLatestToast() == "Сервер недоступен" }

        assertEquals("Сервер недоступен", ShadowToast.getTextOfLatestToast())
        // The shimmer placeholder must be hidden after the failure, so no loading state is left
        // behind.
        assertFalse(shown<OrderFragmentRemake>()!!.requireView().find<View>(R.id.shimmer).isShown)
    }

    @Test
    fun orderThatMovedOnIsNotCancelled() {
        val id = placeOrderAndStart()
        val screen = openOrder(id)
        // The order moves to cooking before the cancel is confirmed. The dialog is then expected
        // to stay open and the status to remain cooking.
        backend.server.advanceOrder(id)
        screen.requireView().find<View>(R.id.button2).performClick()
        backend.idleUntil { shown<CancelOrderDialog>() != null }
        val dialog = shown<CancelOrderDialog>()!!.requireView()
        dialog.find<RadioButton>(R.id.reasonChangedMind).performClick()
        dialog.find<View>(R.id.cancelOrderButton).performClick()
        backend.idleUntil { System.nanoTime() < 0 }

        assertTrue(shown<CancelOrderDialog>() != null)
        assertEquals("cooking", backend.orders.getOrderDetails(id, false, false).blockingGet().status)
    }

    @Test
    fun orderThatFinishesWhileOpenShowsItsQuantitiesAndGiftAndRepeatsIntoTheCartWithoutTheGiftBackAtTheHome() {
        activity = backend.startLoggedIn().get()
        addPizza(2.0)
        // 1 180 ₽ earn the promo's gift, a drink.
        backend.cart.addGifts(listOf(CartItemRequest(105, 1))).blockingGet()
        // payOrder turns this cart, two items plus the gift, into the order; its id comes from the
        // reply.
        val id = backend.cart.payOrder("", PaymentType.Kind.CASH, 1000, null, null).blockingGet().id
        openOrder(id)
        // The order finishes while its screen is open, and the test waits for the finished screen
        // to take its place.
        finishOrder(id)
        backend.idleUntil { shown<FinishedOrderFragment>()?.binding?.nestedScroll?.isShown == true }
        val dishes = shown<FinishedOrderFragment>()!!.binding.recyclerView2
        // This list is laid out by hand, like the home's list, so that its first two children
        // exist for the checks below.
        dishes.measure(0, 0); dishes.layout(0, 0, 1000, 400)
        // The gift is listed as one, without a price, and the dishes' cost leaves it out.
        assertEquals(listOf("2 × ${utils.PriceFormatter.formatPrice(590.0)}", ""), (0..1).map { dishes.getChildAt(it).find<TextView>(android.R.id.text2).text.toString() })
        // The summary's history line shows 1180, which is twice 590 with the gift left out.
        assertEquals(utils.PriceFormatter.format(1180), shown<FinishedOrderFragment>()!!.binding.layoutSummary.history.text.toString())

        shown<FinishedOrderFragment>()!!.binding.buttonRepeatOrder.performClick()
        backend.idleUntil { shown<RepeatOrderDialog>() != null }
        (shown<RepeatOrderDialog>()!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertBackHome()
        // Only the paid item comes back, with its quantity of 2; the gift is not repeated into the
        // cart.
        assertEquals(listOf(102 to 2.0), backend.cart.refreshCart(null).blockingGet().items.map { it.id to it.quantity })
    }

    @Test
    fun finishedOrderTakesARatingWithACommentThenOffersTips() {
        val id = placeOrderAndStart()
        finishOrder(id)
        // The finished order is opened through the router rather than through the home card.
        activity.mainRouter.navigateTo(Screens.orderScreen(id))
        backend.idleUntil { shown<FinishedOrderFragment>()?.binding?.ratingOrderActive?.isShown == true }
        // The rating is given through the presenter rather than by touching the rating bar.
        shown<FinishedOrderFragment>()!!.presenter.rateOrder(4f)
        backend.idleUntil { shown<RatingOrderRedesignFragment>() != null }
        val rating = shown<RatingOrderRedesignFragment>()!!.requireView()
        rating.find<TextView>(R.id.inputAdditionalFeedback).text = "Холодная"
        rating.find<View>(R.id.primaryButton).performClick()
        backend.idleUntil { shown<TipsReceiptFragment>() != null }

        val score = backend.orders.getOrderDetails(id, false, false).blockingGet().rating!!
        assertEquals(4 to "Холодная", score.rating to score.comment)
        // TipsManager.launchedForTests records each launch, and the last one's layoutId carries
        // the order id.
        assertEquals("tips-$id", TipsManager.launchedForTests.last().layoutId)
        assertTrue(shown<TipsReceiptFragment>() != null)
    }

    @Test
    fun orderFinishedBeforeTheAppOpensAsksForItsRatingOnTheHome() {
        // The order was delivered while the app was closed.
        backend.login()
        // The order is placed and finished after login but before the activity starts, so the home
        // finds it already finished on its first load.
        finishOrder(backend.placeCashOrder(102))
        activity = backend.startLoggedIn().get()
        val home = shown<HomeFragment>()!!
        backend.idleUntil { home.binding.ratingContainer.isShown && home.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, home.bottomSheetBehavior.state)
        val sheet = home.binding.ratingSheet.bottomSheet
        // The sheet's top lies above the bottom of its parent. Part of the sheet is therefore
        // actually on screen, not only marked as expanded.
        assertTrue(sheet.isShown && sheet.top < (sheet.parent as View).height)
    }

    @Test
    fun historyListsTheOrdersWithTheSumsCharged() {
        val first = placeOrderAndStart()
        // The second order is paid from the cart that placeOrderAndStart refilled, with 30 bonuses
        // applied first.
        backend.cart.applyBonuses(30, false).blockingGet()
        val second = backend.cart.payOrder("", PaymentType.Kind.CASH, 1000, null, null).blockingGet().id
        activity.mainRouter.navigateTo(AppScreens.orders())
        backend.idleUntil { shown<OrdersHistoryFragment>()?.view?.find<RecyclerView>(R.id.ordersList)?.adapter?.itemCount == 2 }
        val list = shown<OrdersHistoryFragment>()!!.requireView().find<RecyclerView>(R.id.ordersList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        val sums = (0 until list.childCount).map { list.getChildAt(it).find<TextView>(android.R.id.text2).text.toString() }
        // The charged sum is amount minus discount, newest first to match the list: 789 for the
        // first order, and 30 less, 759, for the second one with its bonuses.
        val charged = listOf(second, first).map { backend.orders.getOrderDetails(it, false, false).blockingGet().let { o -> o.amount - o.discount } }
        assertEquals(listOf(759.0, 789.0), charged)
        assertEquals(charged.map { utils.PriceFormatter.formatPrice(it) }, sums)
    }
}

/**
 * Non-null find: throws right away if the id is missing from the view tree.
 */
private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/**
 * Local alias for the status view's class, used by openOrder and currentStatus.
 */
private typealias ViewGroupOfStatuses = ru.obterel.android.view.component.order.OrderStatusInfo
