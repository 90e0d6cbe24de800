/*
 * Records each view call as a Moxy command and forwards it to the attached views. All three
 * commands use AddToEndSingleStrategy, so only the latest of each kind is kept and replayed. For
 * example, showLoading(true), showLoading(false) and showDepartments(list) leave
 * showLoading(false) and showDepartments(list) for a view that attaches later.
 */
package ru.obterel.android.feature.burger.departments

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obterel.android.model.DepartmentInfoModel

/**
 * Moxy view state for DepartmentsInfoFlowView: records each command and replays it to views that
 * attach later.
 */
class `DepartmentsInfoFlowView$$State` : MvpViewState<DepartmentsInfoFlowView>(), DepartmentsInfoFlowView {

    override fun showLoading(value: Boolean) = apply(ShowLoadingCommand(value)) { it.showLoading(value) }

    override fun showDepartments(departments: List<DepartmentInfoModel>) =
        apply(ShowDepartmentsCommand(departments)) { it.showDepartments(departments) }

    override fun showError(error: String?) = apply(ShowErrorCommand(error)) { it.showError(error) }

    /**
     * The command is recorded first. With no view attached, the method returns before afterApply,
     * leaving the command queued for the next view.
     */
    private fun apply(command: ViewCommand<DepartmentsInfoFlowView>, action: (DepartmentsInfoFlowView) -> Unit) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) action(view)
        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps its argument so it can be replayed later.
     */
    inner class ShowLoadingCommand(val value: Boolean) :
        ViewCommand<DepartmentsInfoFlowView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DepartmentsInfoFlowView) = view.showLoading(value)
    }

    inner class ShowDepartmentsCommand(val departments: List<DepartmentInfoModel>) :
        ViewCommand<DepartmentsInfoFlowView>("showDepartments", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DepartmentsInfoFlowView) = view.showDepartments(departments)
    }

    inner class ShowErrorCommand(val error: String?) :
        ViewCommand<DepartmentsInfoFlowView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DepartmentsInfoFlowView) = view.showError(error)
    }
}
