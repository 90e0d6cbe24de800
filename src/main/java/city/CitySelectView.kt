/*
 * Declares the commands a city-selection presenter sends to its screen. Moxy replays the latest
 * call of each AddToEndSingle command, such as the city list or content visibility, when a view
 * reattaches. OneExecution commands, such as selecting a city, closing or the back flag, run once
 * and are not replayed.
 */
package city

import model.City
import app.view.base.BaseView
import app.view.base.BoolStateView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CitySelectView : MvpView, BoolStateView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCities(cities: List<City>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCityName(cityId: Int, cityName: String?)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectCity(cityId: Int)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setBackAvailable(canBack: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setContentVisible(isVisible: Boolean)
}
