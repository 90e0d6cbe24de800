/*
 * Records LaunchView's three calls through CommandViewState.command, keyed by tag.
 */
package viewstates

import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.obterel.android.feature.launch.LaunchView

/**
 * Moxy view state for LaunchView: its methods carry no strategy, so each keeps Moxy's default,
 * the latest call of each method is replayed to a view that attaches later.
 */
class LaunchViewState : CommandViewState<LaunchView>(), LaunchView {

    /**
     * The intro animation is replayed as well, so a reattached view starts it anew.
     */
    override fun startIntroAnimation() = command("startIntroAnimation", AddToEndSingleStrategy::class) { it.startIntroAnimation() }

    override fun handleNavigation(navigation: LaunchView.Navigation) =
        command("handleNavigation", AddToEndSingleStrategy::class) { it.handleNavigation(navigation) }

    /**
     * A view that attaches later sees the latest error again, a null one included.
     */
    override fun showError(value: Throwable?) = command("showError", AddToEndSingleStrategy::class) { it.showError(value) }
}
