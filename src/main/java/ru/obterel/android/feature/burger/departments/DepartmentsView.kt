/*
 * Declares the list page's view. showDepartments keeps only its latest call, which is replayed
 * when the view attaches again.
 */
package ru.obterel.android.feature.burger.departments

import app.view.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.DepartmentInfoModel

/** The list page of the restaurants screen. */
interface DepartmentsView : BaseView, MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDepartments(data: List<DepartmentInfoModel>)
}
