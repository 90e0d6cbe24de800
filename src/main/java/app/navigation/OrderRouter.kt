/*
 * AppRouter with one shortcut that pushes Screens.orderScreen for an order id.
 */
package app.navigation

import navigation.AppRouter

class OrderRouter : AppRouter() {
    fun navigateToOrder(orderId: Int) =
        navigateTo(Screens.orderScreen(orderId))
}
