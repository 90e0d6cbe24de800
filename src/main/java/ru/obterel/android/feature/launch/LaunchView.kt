/*
 * View contract for the launch screen: one intro animation, error display where null hides it, and
 * a navigation target.
 */
package ru.obterel.android.feature.launch

import moxy.MvpView

interface LaunchView : MvpView {
    fun startIntroAnimation()
    fun handleNavigation(navigation: Navigation)
    fun showError(value: Throwable?)

    /**
     * Every case maps to one screen change or the exit dialog.
     */
    sealed class Navigation {
        data object Banners : Navigation()
        data object Main : Navigation()
        data class Order(val orderId: Int) : Navigation()
        data object Delivery : Navigation()
        data class HomeWithPrograms(val hasReferralProgram: Boolean, val hasBranoNex: Boolean) : Navigation()
        data object ExitDialog : Navigation()
    }
}
