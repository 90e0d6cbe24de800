package viewstates

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obterel.android.feature.launch.LaunchView

/**
 * Moxy view state for LaunchView: its methods carry no strategy, so each keeps Moxy's default,
 * the latest call of each method is replayed to a view that attaches later.
 */
class LaunchViewState : MvpViewState<LaunchView>(), LaunchView {

    private fun command(tag: String, call: (LaunchView) -> Unit) {
        val command = object : ViewCommand<LaunchView>(tag, AddToEndSingleStrategy::class.java) {
            override fun apply(view: LaunchView) = call(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun startIntroAnimation() = command("startIntroAnimation") { it.startIntroAnimation() }

    override fun handleNavigation(navigation: LaunchView.Navigation) =
        command("handleNavigation") { it.handleNavigation(navigation) }

    override fun showError(value: Throwable?) = command("showError") { it.showError(value) }
}
