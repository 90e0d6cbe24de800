/*
 * Declares what the restaurants screen shows. The interface-wide AddToEndSingleStrategy keeps the
 * last call of each method for replay to a reattached view.
 */
package ru.obterel.android.feature.burger.departments

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.DepartmentInfoModel

@StateStrategyType(AddToEndSingleStrategy::class)
interface DepartmentsInfoFlowView : MvpView {
    fun showLoading(value: Boolean)
    fun showDepartments(departments: List<DepartmentInfoModel>)
    fun showError(error: String?)
}
