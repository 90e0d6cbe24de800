/*
 * Loads one catalog item by id and passes its named tags to TagsView, closing the dialog when
 * there are none or loading fails. A local read comes first, and on error it retries once from the
 * remote source.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import model.CatalogItem
import javax.inject.Inject
import moxy.InjectViewState
import observer.Observer2
import ru.obterel.android.presenter.BasePresenter
import tags.TagsView
import usecases.GetCatalogItemFromLocalUseCase
import usecases.GetCatalogItemFromRemoteUseCase

@InjectViewState
class TagsDialogPresenter @Inject constructor(
    private val getCatalogItemFromLocalUseCase: GetCatalogItemFromLocalUseCase,
    private val getCatalogItemFromRemoteUseCase: GetCatalogItemFromRemoteUseCase,
) : BasePresenter<TagsView>() {
    /**
     * Must be set through setItemId before onFirstViewAttach starts the first load; otherwise the
     * request uses 0.
     */
    private var itemId: Int = 0

    fun setItemId(id: Int) {
        this.itemId = id
    }

    fun loadTags(refresh: Boolean = false) {
        val useCase = if (refresh) getCatalogItemFromRemoteUseCase else getCatalogItemFromLocalUseCase
        useCase.execute(object : Observer2<CatalogItem>() {
            override fun onSuccess(t: CatalogItem) {
                // Tags with an empty name are dropped; if none remain, the dialog closes instead of
                // showing an empty list.
                val tags = t.tags.filter { it.name.isNotEmpty() }
                if (tags.isEmpty()) {
                    viewState.dismiss()
                } else {
                    viewState.showTags(tags)
                }
            }

            // A failed local read falls back to one remote read with refresh = true. If that fails
            // too, the dialog is dismissed, so each load makes at most two requests.
            override fun onError(e: Throwable) {
                if (refresh) {
                    viewState.dismiss()
                } else {
                    loadTags(true)
                }
            }
        }, itemId)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTags()
    }
}
