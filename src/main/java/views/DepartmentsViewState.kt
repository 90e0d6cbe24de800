/*
 * Builds Moxy commands by hand on MvpViewState: the department list through a command class of its
 * own, and every BaseView error and message call through one generic one-shot command. Each call
 * is queued first, then, if views are attached, applied to them and passed to afterApply.
 */
package views

import ru.obterel.android.feature.burger.departments.DepartmentsView
import ru.obterel.android.model.DepartmentInfoModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Keeps the view commands of DepartmentsView by their strategies and replays them on a reattached view.
 */
class DepartmentsViewState : MvpViewState<DepartmentsView>(), DepartmentsView {

    override fun showDepartments(data: List<DepartmentInfoModel>) {
        val command = ShowDepartmentsCommand(data)
        // Queued before the view check, so with no view attached the list waits for the next one.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDepartments(data) }
        viewCommands.afterApply(command)
    }

    /**
     * A class of its own, so AddToEndSingleStrategy's match by class replaces only the previous
     * list.
     */
    inner class ShowDepartmentsCommand(val data: List<DepartmentInfoModel>) : ViewCommand<DepartmentsView>("showDepartments", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DepartmentsView) = mvpView.showDepartments(data)
    }

    /**
     * One-shot here rather than skipped: an error raised with no view attached waits and is shown
     * once.
     */
    override fun showError(error: String?) = once("showError") { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        once("showFormattedMessage") { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = once("showMessage") { it.showMessage(message) }

    override fun showDefaultError() = once("showDefaultError") { it.showDefaultError() }

    override fun handleError(e: Throwable) = once("handleError") { it.handleError(e) }

    private fun once(tag: String, action: (DepartmentsView) -> Unit) {
        val command = OnceCommand(tag, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        // afterApply lets OneExecutionStateStrategy drop the command once the views have run it.
        viewCommands.afterApply(command)
    }

    inner class OnceCommand(tag: String, val action: (DepartmentsView) -> Unit) : ViewCommand<DepartmentsView>(tag, OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DepartmentsView) = action(mvpView)
    }
}
