/*
 * Declares what the banner presenter tells a story page, with a strategy per method deciding what
 * a newly attached view gets.
 */
package stories

import app.view.base.BaseView
import banner.BannerItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.model.banner.BannerModel

/** One page of story banners: loading, the banner shown, and where a tap on it leads. */
interface BannerNewView : MvpView, BaseView {
    /**
     * Only the latest call is kept, so a new view gets the last refresh state and the last loaded
     * banners.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshing(refreshing: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onBannersLoaded(pageId: Int, bannerModels: List<BannerModel>)

    /**
     * One-shot: it runs once on a view and is never replayed to the next.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun preloadImages(bannerModels: List<BannerModel>)

    /**
     * Kept so that a new view shows the last bound banner.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun bindBanner(model: BannerModel, position: Int, status: BannerItem.Status)

    /**
     * Clicks and story moves happen once, since replaying them would repeat the action.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onBannerClick(model: BannerModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onNextStory()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onPreviousStory()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onLoginRequired()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChatError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onBranoNexClick()
}
