/*
 * Stores a category's tag choice in the menu repository.
 */
package app.catalog

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/** Selects a tag (subcategory) of a category, or clears it with a null tagId. */
class CatalogSubcategorySortUseCase(
    private val menuRepository: MenuRepository,
    private val executionScheduler: Scheduler
) {
    /**
     * Subscribes to the repository call on executionScheduler; the Completable completes or fails
     * as the repository's does.
     */
    fun sort(categoryId: Int, tagId: Int?): Completable =
        menuRepository.applyCategoryTag(categoryId, tagId).subscribeOn(executionScheduler)
}
