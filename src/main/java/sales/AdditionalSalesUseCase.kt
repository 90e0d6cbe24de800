/*
 * Loads the categories shown with the cart by asking the menu repository for its tags; the two
 * schedulers are handed to BaseUseCase.
 */
package sales

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Category
import usecase.BaseUseCase

/** The products recommended with the cart. */
class AdditionalSalesUseCase(
    private val repository: MenuRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Category>, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * The params are ignored, so null is enough.
     */
    override fun buildSingle(params: Void?): Single<List<Category>> = repository.getTags()
}
