/*
 * The SkipStrategy on the interface covers every method, so none needs its own annotation. A
 * method added here inherits that strategy unless it declares another.
 */
package view

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.common.stoplist.StopListNewDialog

/**
 * The activity's own messages: errors, texts and the stop list; none is replayed on reattach.
 */
@StateStrategyType(SkipStrategy::class)
interface BaseActivityView : MvpView {
    fun showError(message: String?)

    fun showMessage(resId: Int)

    fun showDefaultError()

    fun handleError(e: Throwable)

    fun showStopList(stopList: List<StopListNewDialog.StopListItem>, cartIsEmpty: Boolean)
}
