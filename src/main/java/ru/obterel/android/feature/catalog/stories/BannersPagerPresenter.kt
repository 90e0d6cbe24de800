/*
 * Keeps the story page ids and the one to open first, then on first view attach has the view build
 * its pages and jump to that page without animation. setInitialPages must come before the view
 * attaches, since both fields throw when read unset.
 */
package ru.obterel.android.feature.catalog.stories

import stories.BannersPagerView
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import kotlin.properties.Delegates

@InjectViewState
class BannersPagerPresenter : BasePresenter<BannersPagerView>() {
    private var pageId: Int by Delegates.notNull()
    private lateinit var pageIdArray: IntArray

    fun scrollToInitialPage() {
        // If pageId is not in the array, indexOf gives -1, which is passed to the view as is.
        val initialPageIndex = pageIdArray.indexOf(pageId)
        viewState.scrollToPage(initialPageIndex, false)
    }

    fun setInitialPages(pageId: Int, pageIdArray: IntArray) {
        this.pageIdArray = pageIdArray
        this.pageId = pageId
    }

    override fun onFirstViewAttach() {
        viewState.showPages(pageIdArray)
        scrollToInitialPage()
    }
}
