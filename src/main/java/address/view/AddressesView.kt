/*
 * Declares the Moxy view for showing a list of addresses; AddToEndSingleStrategy keeps only the
 * latest showAddresses command for replay.
 */
package address.view

import app.view.base.BaseView
import model.Address
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AddressesView : BaseView, MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddresses(addresses: List<Address>)
}
