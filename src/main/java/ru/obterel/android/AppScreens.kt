/*
 * Maps the app's screen requests to Cicerone FragmentScreens. Most simply forward to Screens, and
 * a few build BonusDetailsFragment2 or MainTabsFragment directly. The lambda screens create their
 * fragment only when the router runs them, so each navigation gets a new instance.
 */
package ru.obterel.android

import app.navigation.Screens
import bonus.screen.BonusDetailsFragment2
import com.github.terrakok.cicerone.androidx.FragmentScreen
import model.User

/**
 * The screens the main tabs and their callers open, each the matching route of [Screens].
 */
object AppScreens {
    /**
     * Returns the same route as deliveryConditions.
     */
    fun departments(): FragmentScreen = Screens.departmentsInfoScreen()

    /** The restaurants, with their delivery zones and terms on the map. */
    fun deliveryConditions(): FragmentScreen = Screens.departmentsInfoScreen()

    /** The bonus card, opened when the bonus program registration ends: [afterRegistration] says it did. */
    fun resultScreen(afterRegistration: Boolean): FragmentScreen =
        FragmentScreen { BonusDetailsFragment2.newInstance(afterRegistration) }

    /**
     * Opens the messages route. Screens.chatScreen is reached through flowScreen instead.
     */
    fun chat(): FragmentScreen = Screens.messagesScreen()

    /** The bonus card: its host opens the card screen in its own container. */
    fun bonusCard(): FragmentScreen = FragmentScreen { BonusDetailsFragment2.newInstance(false) }

    fun bonusRegistration(): FragmentScreen = Screens.registrationBonusScreen()

    /** The login flow; [tab] names the screen the flow reports back when it ends. */
    fun flowScreen(tab: String, needResult: Boolean, forTab: Boolean, callerTag: String): FragmentScreen =
        Screens.chatScreen(tab, needResult, forTab, callerTag)

    fun cart(): FragmentScreen = Screens.cartDeliveryScreen()

    /**
     * A null categoryId is passed to homeScreen as is.
     */
    fun catalog(categoryId: Int? = null): FragmentScreen = Screens.homeScreen(categoryId)

    /**
     * Uses the same home route as catalog, with a product id added.
     */
    fun product(categoryId: Int, productId: Int): FragmentScreen = Screens.homeScreen(categoryId, productId)

    fun orderDetails(orderId: Int, @Suppress("UNUSED_PARAMETER") isNewOrder: Boolean): FragmentScreen =
        Screens.orderScreen(orderId)

    fun feedback(url: String): FragmentScreen = Screens.serviceWebScreen(url)

    fun profile(): FragmentScreen = Screens.editProfileScreen()

    /**
     * Passes Int.MIN_VALUE, the same value MainActivity reads for an id absent from the extras.
     */
    fun orders(): FragmentScreen = Screens.ordersHistoryScreen(Int.MIN_VALUE)

    fun favorites(): FragmentScreen = Screens.savedAddressesScreen()

    fun payCards(): FragmentScreen = Screens.savedCardsScreen()

    fun referral(referralSystem: User.ReferralSystem): FragmentScreen = Screens.referralSystemScreen(referralSystem)

    /**
     * The main tabs; with [MainActivity.StartAction.SHOW_ORDER] they open the order [orderNumber].
     * [resetStack] clears the container before the tabs are shown.
     */
    fun mainScreen(
        startAction: MainActivity.StartAction? = null,
        orderNumber: Int? = null,
        resetStack: Boolean = false,
    ): FragmentScreen = FragmentScreen(clearContainer = resetStack) {
        // Only SHOW_ORDER maps to a navigation action; any other start action, or none, passes
        // null. Category, product and feedback are always null, and the last flag is always false.
        MainTabsFragment.newInstance(
            if (startAction == MainActivity.StartAction.SHOW_ORDER) MainActivity.NavigationAction.SHOW_ORDER else null,
            orderNumber, null, null, null, false
        )
    }
}
