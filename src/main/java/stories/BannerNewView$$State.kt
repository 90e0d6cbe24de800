/*
 * Sits between the banner presenter and its views, keeping a queue of commands so a view that
 * attaches later is brought to the right state. Each method builds a command, lets its strategy
 * update the queue, calls every attached view, and then lets the strategy update the queue again.
 * The nested command classes carry the arguments and each call's tag and strategy.
 */
package stories

import banner.BannerItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.obterel.android.model.banner.BannerModel

/** Moxy view state of BannerNewView: records each command and replays it to attached views. */
class `BannerNewView$$State` : MvpViewState<BannerNewView>(), BannerNewView {

    /**
     * beforeApply lets the command's strategy add it to the queue first, so it is kept even when
     * no view is attached. With views attached, each one gets the call, and afterApply then lets
     * the strategy drop it, as one-shot strategies do. Every method below follows these steps.
     */
    override fun setRefreshing(refreshing: Boolean) {
        val command = SetRefreshingCommand(refreshing)
        viewCommands.beforeApply(command)
        // With no view, the command waits in the queue, and the refresh state is replayed when a
        // view attaches.
        if (hasNotView()) return
        views.forEach { it.setRefreshing(refreshing) }
        viewCommands.afterApply(command)
    }

    /**
     * The tag ignores pageId, so loading one page replaces the queued load of another.
     */
    override fun onBannersLoaded(pageId: Int, bannerModels: List<BannerModel>) {
        val command = OnBannersLoadedCommand(pageId, bannerModels)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onBannersLoaded(pageId, bannerModels) }
        viewCommands.afterApply(command)
    }

    /**
     * A one-shot command: queued if no view is attached, run once on the next view, then dropped.
     */
    override fun preloadImages(bannerModels: List<BannerModel>) {
        val command = PreloadImagesCommand(bannerModels)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.preloadImages(bannerModels) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the last bound banner is replayed, whatever its position.
     */
    override fun bindBanner(model: BannerModel, position: Int, status: BannerItem.Status) {
        val command = BindBannerCommand(model, position, status)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.bindBanner(model, position, status) }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: a click made with no view attached still runs on the next view, once.
     */
    override fun onBannerClick(model: BannerModel) {
        val command = OnBannerClickCommand(model)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onBannerClick(model) }
        viewCommands.afterApply(command)
    }

    /**
     * Story moves are one-shot, so a replay never steps through stories again.
     */
    override fun onNextStory() {
        val command = OnNextStoryCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onNextStory() }
        viewCommands.afterApply(command)
    }

    override fun onPreviousStory() {
        val command = OnPreviousStoryCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onPreviousStory() }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: a close is kept until a view attaches and is not repeated after that.
     */
    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.close() }
        viewCommands.afterApply(command)
    }

    /**
     * Each of these three runs once on a view and then leaves the queue.
     */
    override fun onLoginRequired() {
        val command = OnLoginRequiredCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onLoginRequired() }
        viewCommands.afterApply(command)
    }

    override fun showChatError() {
        val command = ShowChatErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showChatError() }
        viewCommands.afterApply(command)
    }

    override fun onBranoNexClick() {
        val command = OnBranoNexClickCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onBranoNexClick() }
        viewCommands.afterApply(command)
    }

    /**
     * Skipped: the strategy never queues it, so with no view attached the error is dropped and
     * never replayed.
     */
    override fun showError(error: String?) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    /**
     * The arguments are held as an array in the command and spread again for each view.
     */
    override fun showFormattedMessage(resId: Int, vararg formatArgs: Any?) {
        val command = ShowFormattedMessageCommand(resId, formatArgs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFormattedMessage(resId, *formatArgs) }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: Int) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    override fun showDefaultError() {
        val command = ShowDefaultErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDefaultError() }
        viewCommands.afterApply(command)
    }

    /**
     * The throwable goes to every attached view as it is, and like the other skipped calls it is
     * not kept.
     */
    override fun handleError(e: Throwable) {
        val command = HandleErrorCommand(e)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.handleError(e) }
        viewCommands.afterApply(command)
    }

    /**
     * Each command holds its call's arguments, the tag the strategy matches queued commands by,
     * and the strategy class. apply repeats the call on a view during replay.
     */
    class SetRefreshingCommand(val refreshing: Boolean) :
        ViewCommand<BannerNewView>("setRefreshing", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.setRefreshing(refreshing)
    }

    /**
     * The strategy of each of these classes matches the one declared on BannerNewView for its
     * method.
     */
    class OnBannersLoadedCommand(val pageId: Int, val bannerModels: List<BannerModel>) :
        ViewCommand<BannerNewView>("onBannersLoaded", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.onBannersLoaded(pageId, bannerModels)
    }

    class PreloadImagesCommand(val bannerModels: List<BannerModel>) :
        ViewCommand<BannerNewView>("preloadImages", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.preloadImages(bannerModels)
    }

    class BindBannerCommand(val model: BannerModel, val position: Int, val status: BannerItem.Status) :
        ViewCommand<BannerNewView>("bindBanner", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.bindBanner(model, position, status)
    }

    class OnBannerClickCommand(val model: BannerModel) :
        ViewCommand<BannerNewView>("onBannerClick", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.onBannerClick(model)
    }

    /**
     * Commands for calls without arguments are still new instances each time, so two calls made
     * with no view attached are both queued and both run.
     */
    class OnNextStoryCommand() :
        ViewCommand<BannerNewView>("onNextStory", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.onNextStory()
    }

    class OnPreviousStoryCommand() :
        ViewCommand<BannerNewView>("onPreviousStory", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.onPreviousStory()
    }

    class CloseCommand() :
        ViewCommand<BannerNewView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.close()
    }

    class OnLoginRequiredCommand() :
        ViewCommand<BannerNewView>("onLoginRequired", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.onLoginRequired()
    }

    class ShowChatErrorCommand() :
        ViewCommand<BannerNewView>("showChatError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.showChatError()
    }

    class OnBranoNexClickCommand() :
        ViewCommand<BannerNewView>("onBranoNexClick", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.onBranoNexClick()
    }

    /**
     * Skip-strategy commands are only built to pass through beforeApply, and the queue never keeps
     * them.
     */
    class ShowErrorCommand(val error: String?) :
        ViewCommand<BannerNewView>("showError", SkipStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.showError(error)
    }

    /**
     * The array is the one the call received, held as it is.
     */
    class ShowFormattedMessageCommand(val resId: Int, val formatArgs: Array<out Any?>) :
        ViewCommand<BannerNewView>("showFormattedMessage", SkipStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.showFormattedMessage(resId, *formatArgs)
    }

    class ShowMessageCommand(val message: Int) :
        ViewCommand<BannerNewView>("showMessage", SkipStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.showMessage(message)
    }

    class ShowDefaultErrorCommand() :
        ViewCommand<BannerNewView>("showDefaultError", SkipStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.showDefaultError()
    }

    class HandleErrorCommand(val e: Throwable) :
        ViewCommand<BannerNewView>("handleError", SkipStrategy::class.java) {
        override fun apply(view: BannerNewView) = view.handleError(e)
    }
}
