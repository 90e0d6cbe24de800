/*
 * Each method records its call through CommandViewState.command; the list, name, content
 * visibility and refreshing are replayed, selection, closing and back availability run once, and
 * the BaseView error and message calls are skipped.
 */
package viewstates

import city.CitySelectView
import model.City
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Moxy view state for CitySelectView: each call is recorded as a command and replayed to views
 * that attach later, as its strategy allows.
 */
class CitySelectViewState : CommandViewState<CitySelectView>(), CitySelectView {

    override fun showCities(cities: List<City>) = command("showCities", AddToEndSingleStrategy::class) { it.showCities(cities) }

    /**
     * Id and name go in one command, so a replay never pairs one call's id with another call's
     * name.
     */
    override fun showCityName(cityId: Int, cityName: String?) =
        command("showCityName", AddToEndSingleStrategy::class) { it.showCityName(cityId, cityName) }

    /**
     * A selection reaches the next view once and is not repeated on later reattaches.
     */
    override fun selectCity(cityId: Int) = command("selectCity", OneExecutionStateStrategy::class) { it.selectCity(cityId) }

    override fun close() = command("close", OneExecutionStateStrategy::class) { it.close() }

    /**
     * One-shot, so a view recreated after it ran does not get the back flag again.
     */
    override fun setBackAvailable(canBack: Boolean) =
        command("setBackAvailable", OneExecutionStateStrategy::class) { it.setBackAvailable(canBack) }

    override fun setContentVisible(isVisible: Boolean) =
        command("setContentVisible", AddToEndSingleStrategy::class) { it.setContentVisible(isVisible) }

    /**
     * Only the latest refreshing value is kept, so a finished refresh is not replayed as running.
     */
    override fun setRefreshing(refreshing: Boolean) =
        command("setRefreshing", AddToEndSingleStrategy::class) { it.setRefreshing(refreshing) }

    override fun showError(error: String?) = command("showError", SkipStrategy::class) { it.showError(error) }

    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) =
        command("showFormattedMessage", SkipStrategy::class) { it.showFormattedMessage(resId, *formatArgs) }

    override fun showMessage(message: Int) = command("showMessage", SkipStrategy::class) { it.showMessage(message) }

    override fun showDefaultError() = command("showDefaultError", SkipStrategy::class) { it.showDefaultError() }

    override fun handleError(e: Throwable) = command("handleError", SkipStrategy::class) { it.handleError(e) }
}
