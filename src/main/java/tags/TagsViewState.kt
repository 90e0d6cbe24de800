/*
 * Implements TagsView by recording each call as a ViewCommand and handing it to every attached
 * view. Moxy's queue decides what a view that attaches later receives.
 */
package tags

import model.TagItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy view state of TagsView: records each command and replays it to attached views. */
class TagsViewState : MvpViewState<TagsView>(), TagsView {

    override fun showTags(tags: List<TagItem>) {
        val command = ShowTagsCommand(tags)
        viewCommands.beforeApply(command)
        // The command is recorded before this check, so with no view attached it waits in the
        // queue for the next view. AddToEndSingleStrategy keeps only the newest showTags.
        if (hasNotView()) return
        views.forEach { it.showTags(tags) }
        viewCommands.afterApply(command)
    }

    override fun dismiss() {
        val command = DismissCommand()
        // A dismiss issued with no view attached is queued and runs once on the next attach.
        // afterApply then removes it so that it never repeats.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.dismiss() }
        viewCommands.afterApply(command)
    }

    class ShowTagsCommand(val tags: List<TagItem>) :
        ViewCommand<TagsView>("showTags", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TagsView) = view.showTags(tags)
    }

    class DismissCommand :
        ViewCommand<TagsView>("dismiss", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TagsView) = view.dismiss()
    }
}
