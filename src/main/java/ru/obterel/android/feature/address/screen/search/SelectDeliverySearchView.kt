/*
 * Declares the commands the address search screen takes; besides the result list, it inherits the
 * error, message and state calls of its base views.
 */
package ru.obterel.android.feature.address.screen.search

import address.Address
import app.view.base.BaseView
import app.view.base.BoolStateView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The search of an address, or of a restaurant, by its name. */
interface SelectDeliverySearchView : MvpView, BaseView, BoolStateView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showResults(addresses: List<Address>)
}
