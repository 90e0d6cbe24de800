package ru.obterel.android.feature.order.rating

import app.repository2.OrderRepository
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.ArrayList
import kotlin.math.roundToInt
import model.Order
import model.OrderItem
import model.ScoreItem
import moxy.InjectViewState
import order.GetOrderByIdUseCase
import ru.obterel.android.model.rating_score.RatingOrderScoreModel
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers

/**
 * Rates a finished order: the order's stars, the details checked as wrong, each dish's stars (a
 * dish with components rated below five asks about its components), a comment and whether the
 * restaurant may call back. Sending offers the courier's tips when the order has them.
 */
@InjectViewState
class RatingOrderRedesignPresenter(
    private val getOrderByIdUseCase: GetOrderByIdUseCase,
    private val orderRepository: OrderRepository,
) : BasePresenter<RatingOrderRedesignView>() {

    private var orderId: Int = 0
    private var order: Order? = null
    private var score: Int = 0
    private var comment: String? = null
    private var contactAllowed = false
    private var lowRating = false
    private var items: List<OrderItem> = emptyList()
    private var dishes: MutableList<RatingOrderScoreModel> = mutableListOf()
    private var details: MutableList<Order.Score.Detail> = mutableListOf()
    private val components = mutableMapOf<Int, RatingOrderScoreModel>()

    fun setOrderId(orderId: Int) {
        this.orderId = orderId
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setLoadingState(true)
        getOrderByIdUseCase.getOrderById(orderId, true, false)
            .applySchedulers()
            .subscribeBy(
                onSuccess = { order ->
                    this.order = order
                    items = order.items.filter { it.isHidden != true && !it.isGift }
                    dishes = items.map { RatingOrderScoreModel(it.productId, it.name, it.imageUrl, it.price, 0f) }.toMutableList()
                    details = order.rating?.details.orEmpty().toMutableList()
                    viewState.setLoadingState(false)
                    viewState.showOrder(order)
                    viewState.showProducts(details)
                    viewState.showComponents(dishes)
                },
                onError = {
                    viewState.setLoadingState(false)
                    viewState.handleError(it)
                }
            )
            .addTo(disposables)
    }

    fun setScore(score: Int) {
        this.score = score
    }

    fun showLowRating() {
        lowRating = true
    }

    fun showHighRating() {
        lowRating = false
    }

    fun setComment(comment: String) {
        this.comment = comment
    }

    fun setContactAllowed(allowed: Boolean) {
        contactAllowed = allowed
    }

    fun changeDetailsScore(checked: Boolean, detailId: Int) {
        details = details.map { if (it.id == detailId) it.copy(checked = checked) else it }.toMutableList()
    }

    /** A position the list no longer holds (a row being removed) is ignored. */
    fun changeDishScore(rating: Float, position: Int) {
        val dish = dishes.getOrNull(position) ?: return
        dishes[position] = dish.copy(rating = rating)
        val components = items[position].components
        if (rating < FULL_SCORE && components.isNotEmpty()) {
            viewState.showComponentsDialog(
                dish.name,
                ArrayList(components.map { RatingOrderScoreModel(it.id, it.name.orEmpty(), null, null, rating) })
            )
        }
    }

    /** The components rated in their sheet; a component rated again keeps its last stars. */
    fun changeComponentsScore(list: List<RatingOrderScoreModel>) {
        list.forEach { components[it.id] = it }
    }

    /** Sends the stars with everything said about the order, the rated components among the dishes. */
    fun submit() = send(
        Order.Score(score, comment, !contactAllowed, if (lowRating) details.filter { it.checked } else emptyList()),
        dishes.filter { it.rating > 0f } + components.values
    )

    /** Sends the order's stars alone, without the details. */
    fun cancel() = send(Order.Score(score, null, !contactAllowed), emptyList())

    private fun send(orderScore: Order.Score, ratedDishes: List<RatingOrderScoreModel>) {
        viewState.setLoading(true)
        orderRepository.rateOrder(
            orderId,
            ratedDishes.map { ScoreItem(it.id, it.rating.roundToInt(), null, null, emptyList(), 1) },
            orderScore
        )
            .applySchedulers()
            .subscribeBy(
                onSuccess = {
                    viewState.setLoading(false)
                    order?.tipsInfo?.let { tips -> viewState.showTips(tips, order?.amount) }
                    viewState.onRatingSent(orderId)
                },
                onError = {
                    viewState.setLoading(false)
                    viewState.handleError(it)
                }
            )
            .addTo(disposables)
    }

    private companion object {
        const val FULL_SCORE = 5f
    }
}
