/*
 * Keeps the department list handed in from outside and sends it to the view once, when Moxy
 * attaches the first view. setDepartments must therefore run before that first attach.
 */
package ru.obterel.android.feature.burger.departments

import ru.obterel.android.model.DepartmentInfoModel
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import ru.obterel.android.feature.burger.departments.DepartmentsView

@InjectViewState
class DepartmentPresenter : BasePresenter<DepartmentsView>() {

    /**
     * Stays empty unless setDepartments is called, in which case the view is shown an empty list.
     */
    private var departments = emptyList<DepartmentInfoModel>()
    fun setDepartments(departmentInfo: List<DepartmentInfoModel>) {
        departments = departmentInfo
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showDepartments(departments)
    }
}
