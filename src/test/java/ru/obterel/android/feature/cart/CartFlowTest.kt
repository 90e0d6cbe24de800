/*
 * Runs the cart and the checkout end to end under Robolectric against BackendFixture. Each test
 * logs in and fills the cart through the app's own repository. It then opens the cart from the
 * home's button and clicks through the dialogs. The tests check both the texts on screen and the
 * cart the backend holds, read through serverCart. Helpers walk the view tree and find lines and
 * buttons by their visible Russian labels, so the assertions depend on those strings. openCart is
 * the only place that assigns activity, so it must run before any helper that touches activity.
 */
package ru.obterel.android.feature.cart

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.GeoApi
import app.repository.BackendFixture
import model.CartItem
import com.google.android.material.slider.Slider
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.details.CartDetailsFragment
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.view.component.design_system.DalterelInputLayout
import utils.PriceFormatter

/** The cart, its promo codes and the checkout, from the main tabs' cart button against the backend. */
@RunWith(RobolectricTestRunner::class)
class CartFlowTest {
    private val backend = BackendFixture()
    /**
     * Reading this before openCart has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    @After
    fun stop() = backend.stop()

    /**
     * The predicate counts its own calls, so the wait ends whatever the state is: with the default
     * of 3, it ends on the fourth evaluation. Tests use it to let queued work run when there is no
     * condition to wait for.
     */
    private fun idle(rounds: Int = 3) { var i = 0; backend.idleUntil { i++ >= rounds } }
    private fun <T : Fragment> find(type: Class<T>): T? = backend.find(activity, type)
    /**
     * Walks the tree depth-first: first the view itself, then each child's subtree in order. Any
     * view that is not a ViewGroup is a leaf.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * isShown also checks the visibility of every ancestor, so texts inside a hidden container are
     * left out.
     */
    private fun texts(v: View) = views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
    /** What the screen and its open dialogs show. */
    private fun shown(): List<String> = texts(activity.window.decorView) + activity.supportFragmentManager.fragments.flatMap { all(it) }
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.flatMap(::texts)
    /**
     * Returns the fragment together with all its nested child fragments, parents first.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)
    /**
     * Each call makes a fresh blocking request through the app's repository. A predicate passed to
     * idleUntil that calls it therefore asks the backend again on every poll.
     */
    private fun serverCart() = activity.createAppComponent().getCartRepository().refreshOrder().blockingGet()

    /** Logged in with [products] (id to quantity) in the cart, the cart opened with the home's cart button; with [bonusCard] signed up for the card first. */
    private fun openCart(vararg products: Pair<Int, Double>, bonusCard: Boolean = false): CartDeliveryFragment {
        activity = backend.startLoggedIn().get()
        // The sign-up begins at the main tabs and ends back on the home, so it runs before the
        // cart is filled and opened.
        if (bonusCard) signUpForTheBonusCard()
        val repository = activity.createAppComponent().getCartRepository()
        // Items are added directly through the repository, not through the UI. Only the id and
        // quantity vary; the other fields are fixed empty values.
        products.forEach { (id, quantity) -> repository.addCartItem(CartItem(id, "", 0.0, quantity, quantity, 0.0, null, emptyList(), emptyList()), emptyList()).blockingGet() }
        // With a bonus card, the test also waits until the cached user has a bonus. That way the
        // cart opens with the card already known.
        backend.idleUntil { find(HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.btnToCart)!!.isShown && (!bonusCard || backend.cache.getUser()?.bonus != null) }
        find(HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.btnToCart)!!.performClick()
        // The wait ends only when the cart shows exactly one row per pair passed in.
        backend.idleUntil { find(CartDeliveryFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.cartRecycler)?.childCount == products.size }
        return find(CartDeliveryFragment::class.java)!!
    }

    /** The side menu's bonus card sign-up, filled in and sent, then back to the tabs. */
    private fun signUpForTheBonusCard() {
        find(MainTabsFragment::class.java)!!.requireView().findViewById<View>(R.id.bonusCardRegistration)!!.performClick()
        backend.idleUntil { find(RegistrationBonusFragment::class.java)?.isResumed == true }
        val registration = find(RegistrationBonusFragment::class.java)!!
        registration.requireView().findViewById<DalterelInputLayout>(R.id.nameInput)!!.text = "Анна"
        registration.requireView().findViewById<DalterelInputLayout>(R.id.emailInput)!!.text = "anna@example.com"
        // The presenter is called directly here, so no gender or date picker has to be opened.
        registration.presenter.onGenderSelected(1)
        registration.presenter.onBirthdaySelected(Date(600_000_000_000))
        registration.requireView().findViewById<View>(R.id.registerButton)!!.performClick()
        backend.idleUntil { find(BonusDetailsFragment::class.java)?.isResumed == true }
        // Leaving the bonus details through its router leads back to the home, and the test waits
        // for the home to resume.
        find(BonusDetailsFragment::class.java)!!.router.exit()
        backend.idleUntil { find(HomeFragment::class.java)?.isResumed == true }
    }

    private fun line(cart: CartDeliveryFragment, name: String): View {
        val list = cart.requireView().findViewById<RecyclerView>(R.id.cartRecycler)!!
        // Only rows that are currently laid out are searched. first throws NoSuchElementException
        // if no visible row shows the name.
        return (0 until list.childCount).map(list::getChildAt).first { name in texts(it) }
    }

    /** From the cart through the extras (skipped) to the checkout, with the saved address chosen there. */
    private fun checkoutWithAddress(cart: CartDeliveryFragment): CartDetailsFragment {
        // The address is stored on the backend first, so the address dialog at checkout has an
        // entry to pick.
        saveAddress()
        cart.requireView().findViewById<View>(R.id.paymentLayout)!!.performClick()
        backend.idleUntil { find(CartAdditionalDialog::class.java) != null }
        find(CartAdditionalDialog::class.java)!!.requireView().findViewById<View>(R.id.skipButton)!!.performClick()
        // Elvis binds tighter than >, so this reads as (childCount ?: 0) > 0; a view that is
        // missing counts as an empty list.
        backend.idleUntil { find(CartDetailsFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rvPaymentTypes)?.childCount ?: 0 > 0 }
        val checkout = find(CartDetailsFragment::class.java)!!
        // The address is changed by clicking the first visible "Изменить" text, which is found by
        // its label rather than by an id.
        views(checkout.requireView()).filterIsInstance<TextView>().first { it.isShown && it.text == "Изменить" }.performClick()
        backend.idleUntil { find(CartDetailsSelectAddressDialog::class.java)?.view?.let { views(it).filterIsInstance<RecyclerView>().first().childCount } ?: 0 > 0 }
        val dialog = find(CartDetailsSelectAddressDialog::class.java)!!
        // The first row of the dialog's first list is the one address saved above.
        views(dialog.requireView()).filterIsInstance<RecyclerView>().first().getChildAt(0).performClick()
        dialog.requireView().findViewById<View>(R.id.btnApply)!!.performClick()
        // The wait requires both that the backend cart carries the chosen street and that the
        // dialog has closed.
        backend.idleUntil { serverCart().address?.street == "Тверская" && find(CartDetailsSelectAddressDialog::class.java) == null }
        idle()
        return checkout
    }

    private fun payWith(checkout: CartDetailsFragment, title: String) {
        // Only rows that are laid out are searched, so a payment type beyond the list's edge must
        // be scrolled into view first.
        val types = checkout.requireView().findViewById<RecyclerView>(R.id.rvPaymentTypes)!!
        (0 until types.childCount).map(types::getChildAt).first { title in texts(it) }.performClick()
        idle()
    }

    /**
     * The DTO takes its fields by position; the street "Тверская" is what checkoutWithAddress
     * waits for on the server's cart.
     */
    private fun saveAddress() = backend.api.create(GeoApi::class.java)
        .updateUserAddress(dto.Address(null, 1, null, "Тверская", "7", "12", "1", "3", null, null, false, 55.76, 37.61, null)).blockingGet()

    @Test
    fun cartChangesQuantitiesAndAsksForTheMinimumSumOnlyBelowIt() {
        val cart = openCart(101 to 1.0, 105 to 1.0)
        // The Маргарита line holds a quantity of 1, and its second button takes it out of the cart
        // entirely, as the next check shows.
        line(cart, "Маргарита").findViewById<View>(R.id.secondButton)!!.performClick()
        backend.idleUntil { serverCart().items.size == 1 }
        assertEquals(listOf("Морс клюквенный" to 1.0), serverCart().items.map { it.name to it.quantity })

        // 150 ₽ are 350 ₽ below the minimum of 500 ₽.
        cart.requireView().findViewById<View>(R.id.paymentLayout)!!.performClick()
        idle()
        // The list of shown texts is the assertion's message, so a failure prints what the screen
        // showed.
        assertTrue(shown().toString(), shown().any { it.startsWith("До минимальной суммы заказа не хватает 350") })

        // Each press is followed by an idle, so the next press acts on the updated line: 1 becomes
        // 4 after three presses.
        repeat(3) {
            line(cart, "Морс клюквенный").findViewById<View>(R.id.firstButton)!!.performClick()
            idle()
        }
        backend.idleUntil { serverCart().items.single().quantity == 4.0 }
        // The recommended Морс is in the cart: its price button opens its card, which adds one more.
        val recommended = cart.requireView().findViewById<RecyclerView>(R.id.recommendedRecycler)!!
        // The test waits until the recommended Морс shows the cart's 4 before pressing its button.
        backend.idleUntil { "4 шт" in texts(recommended) }
        recommended.getChildAt(0).findViewById<View>(R.id.catalogCartAddBtn)!!.performClick()
        backend.idleUntil { find(CartItemDialog::class.java)?.presenter?.currentItem != null }
        find(CartItemDialog::class.java)!!.presenter.addToCart()
        backend.idleUntil { serverCart().items.single().quantity == 5.0 }
        assertEquals(5.0, serverCart().items.single().quantity, 0.0)
        find(CartItemDialog::class.java)!!.dismiss()
        // Five Морс at 150 ₽ each make 750 ₽, above the 500 ₽ minimum, so this time the payment
        // button opens the extras instead of the shortfall message.
        cart.requireView().findViewById<View>(R.id.paymentLayout)!!.performClick()
        backend.idleUntil { find(CartAdditionalDialog::class.java) != null }
        assertNotNull(find(CartAdditionalDialog::class.java))
    }

    @Test
    fun promoCodeAppliesOnlyWhenValid() {
        val cart = openCart(102 to 1.0, 103 to 1.0)
        // The total is recorded before any code is entered, so the discount can be measured
        // against it.
        val total = serverCart().totalAmount
        val promo = cart.requireView().findViewById<View>(R.id.promocodesView)!!
        val code = views(promo).filterIsInstance<EditText>().first()
        // The apply button is the last button labelled "Применить" inside the promo view.
        val apply = views(promo).filterIsInstance<Button>().last { it.text == "Применить" }

        code.setText("NOSUCHCODE")
        apply.performClick()
        idle()
        // A rejected code sets an error on the field, and the backend records no event for it.
        assertNotNull(code.error)
        assertTrue(serverCart().promoEvents.none { it.promocode == "NOSUCHCODE" })

        code.setText("SALE10")
        apply.performClick()
        // The app has taken the answer once it clears the applied code from the field.
        backend.idleUntil { serverCart().promoEvents.any { it.promocode == "SALE10" } && code.text.isEmpty() && "Скидка 10%" in shown() }
        assertNull(code.error)
        assertTrue(shown().toString(), "Скидка 10%" in shown())
        // The valid code lowers the server's total by 124 ₽, with a tolerance of one kopeck.
        assertEquals(total - 124.0, serverCart().totalAmount, 0.01)
        // Its card comes first, in view, and offers no gift.
        val cards = views(promo).filterIsInstance<RecyclerView>().first()
        // A left edge at zero or more means the first card has not scrolled out of view to the
        // left.
        assertTrue("Скидка 10%" in texts(cards.getChildAt(0)) && cards.getChildAt(0).left >= 0)
        assertFalse("Выбрать подарок" in shown())
    }

    @Test
    fun bonusesPayPartOfTheCart() {
        // The bonus card is required, because the partial payment control is waited for only in
        // this state.
        val cart = openCart(102 to 1.0, 103 to 1.0, bonusCard = true)
        val total = serverCart().totalAmount
        backend.idleUntil { cart.requireView().findViewById<View>(R.id.partialPayment)?.isShown == true }
        cart.requireView().findViewById<View>(R.id.partialPayment)!!.performClick()
        backend.idleUntil { find(PartialPaymentDialog::class.java)?.view != null }
        val dialog = find(PartialPaymentDialog::class.java)!!.requireView()
        // The slider's value is set directly, without dragging it, and the confirm button then
        // sends it.
        dialog.findViewById<Slider>(R.id.slider)!!.value = 200f
        dialog.findViewById<View>(R.id.confirmButton)!!.performClick()
        backend.idleUntil { serverCart().paidByPromo == 200.0 }
        idle()
        assertEquals(total - 200.0, serverCart().totalAmount, 0.01)
        // The expected text is built with PriceFormatter, so the check follows the app's own
        // amount format.
        assertEquals(PriceFormatter.formatAmount(total - 200.0), cart.requireView().findViewById<TextView>(R.id.paymentAmount)!!.text.toString())
        // The order earns 5 % of what it charges: 1 040 ₽ and the delivery, 199 ₽.
        assertTrue(shown().toString(), "Начислим бонусов: 61" in shown())
    }

    @Test
    fun checkoutWithCashPlacesTheOrderAndShowsIt() {
        val checkout = checkoutWithAddress(openCart(102 to 1.0, 105 to 1.0, bonusCard = true))
        // The order sum is the goods': 590 ₽ and 150 ₽; the total adds the delivery, 199 ₽.
        assertTrue(shown().toString(), shown().any { it.startsWith("740") })
        // 740 ₽ of goods plus 199 ₽ of delivery make 939 ₽, in the format of formatPrice.
        assertEquals(PriceFormatter.formatPrice(939), checkout.requireView().findViewById<TextView>(R.id.tvAmount)!!.text.toString())

        payWith(checkout, "Наличными")
        backend.idleUntil { find(CartChangeRedesignDialog::class.java) != null }
        val change = find(CartChangeRedesignDialog::class.java)!!.requireView().findViewById<ViewGroup>(R.id.tabs)!!
        // Paying cash opens the change dialog; the first of its tabs is chosen before the order is
        // sent.
        change.getChildAt(0).performClick()
        idle()
        checkout.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        backend.idleUntil { find(OrderFragmentRemake::class.java) != null }
        assertNotNull(find(OrderFragmentRemake::class.java))
        // The checkout leaves its own screen for the order; the app goes on.
        assertFalse(activity.isFinishing)
        // The user is renewed first: 300 points and the 46 the order earns. Back leads home, where the cart is empty.
        assertEquals(346, backend.cache.getUser()!!.bonus)
        activity.onBackPressedDispatcher.onBackPressed()
        backend.idleUntil { find(HomeFragment::class.java)?.isResumed == true }
        // A hidden cart button on the home means the cart is empty after the order.
        assertFalse(find(HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.btnToCart)!!.isShown)
    }

    @Test
    fun sbpPaymentOpensItsOrderAndBackLeadsHome() {
        backend.server.statusStepSeconds = 3600
        // The cart email is set before anything else runs in this test.
        backend.cache.setCartEmail("guest@example.com")
        // An earlier cash order of a Пепперони is still in progress.
        backend.login()
        backend.placeCashOrder(102)
        val checkout = checkoutWithAddress(openCart(102 to 1.0, 105 to 1.0, bonusCard = true))
        // СБП, the last payment type, lies beyond the list's edge.
        checkout.requireView().findViewById<RecyclerView>(R.id.rvPaymentTypes)!!.scrollToPosition(3)
        idle()
        payWith(checkout, "СБП")
        checkout.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        backend.idleUntil { find(SbpPaymentDialog::class.java)?.view?.findViewById<RecyclerView>(R.id.recycler)?.childCount ?: 0 > 0 }
        // The first bank in the СБП dialog's list is chosen.
        find(SbpPaymentDialog::class.java)!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!.getChildAt(0).performClick()
        idle()
        // The bank's page answers paid.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, null)
        // The wait also needs the item's name, because the order screen can resume before it shows
        // its contents.
        backend.idleUntil { find(OrderFragmentRemake::class.java)?.isResumed == true && "Морс клюквенный" in shown() }
        assertTrue(shown().toString(), "Морс клюквенный" in shown())
        // 300 points, 39 for the earlier order and 46 for this one.
        assertEquals(385, backend.cache.getUser()!!.bonus)
        activity.onBackPressedDispatcher.onBackPressed()
        backend.idleUntil { find(HomeFragment::class.java)?.isResumed == true }
        assertFalse(activity.isFinishing)
        assertFalse(find(HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.btnToCart)!!.isShown)
    }

    @Test
    fun cardOrderStartsTheCardFormWhichPaysNothing() {
        backend.cache.setCartEmail("guest@example.com")
        // No bonus card here, so the total is 590 + 150 + 199 = 939 ₽, the sum the pay button
        // shows once loaded.
        val checkout = checkoutWithAddress(openCart(102 to 1.0, 105 to 1.0))
        payWith(checkout, "Картой онлайн")
        checkout.requireView().findViewById<View>(R.id.btnSubmit)!!.performClick()
        backend.idleUntil { find(ChooseCardFragment::class.java)?.view != null }
        val form = find(ChooseCardFragment::class.java)!!.requireView()
        backend.idleUntil { form.findViewById<TextView>(R.id.payButton)?.text == "Оплатить 939" }
        assertEquals("Оплатить 939", form.findViewById<TextView>(R.id.payButton)!!.text.toString())
        mapOf(R.id.cardNumberField to "4242 4242 4242 4242", R.id.cardHolderField to "IVAN PETROV", R.id.cardExpDateField to "12/40", R.id.cardCvvField to "123")
            .forEach { (id, value) -> views(form.findViewById(id)!!).filterIsInstance<EditText>().first().setText(value) }
        form.findViewById<View>(R.id.payButton)!!.performClick()
        idle()

        // The card stand-in gives no cryptogram: nothing is paid, the app says so and places no order.
        assertEquals("Оплата не прошла", ShadowToast.getTextOfLatestToast())
        assertNull(find(OrderFragmentRemake::class.java))
        // Both items are still in the backend cart.
        assertEquals(2, serverCart().items.size)

        // Back in the cart, its order button shows the sum again.
        find(ChooseCardFragment::class.java)!!.dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
        backend.idleUntil { find(CartDeliveryFragment::class.java)?.isResumed == true }
        // The cart's amount is the goods alone, 590 + 150 = 740 ₽, written with formatAmount.
        assertEquals(PriceFormatter.formatAmount(740), find(CartDeliveryFragment::class.java)!!.requireView().findViewById<TextView>(R.id.paymentAmount)!!.text.toString())
    }
}
