/*
 * Moxy view of the address edit dialog. showAddress and setLoading keep their last value for a
 * reattached view. showError and closeWithResult run only once, so a recreated dialog does not
 * close again or show the same error again.
 */
package editaddress

import app.view.base.BaseView
import editmodel.AddressModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressError

/** The dialog that edits or removes one saved address. */
interface EditAddressesView : BaseView, MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(address: AddressModel)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isLoading: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: EditAddressError)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeWithResult(isAddressChanged: Boolean)
}
