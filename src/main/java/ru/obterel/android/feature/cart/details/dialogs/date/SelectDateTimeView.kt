/*
 * Adds one command to the base view, close, run once so the dialog is dismissed a single time.
 */
package ru.obterel.android.feature.cart.details.dialogs.date

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SelectDateTimeView : MvpView, BaseView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
