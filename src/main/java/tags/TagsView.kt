/*
 * Declares the two commands of the tags sheet for Moxy. The last showTags is kept and replayed to
 * a view that attaches again, while dismiss runs once and is then dropped.
 */
package tags

import model.TagItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The tags sheet of a product: the tags to list, or closing when there are none. */
interface TagsView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTags(tags: List<TagItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun dismiss()
}
