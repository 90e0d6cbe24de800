/*
 * Shows the details of one finished order and forwards the user's actions on that screen to
 * FinishedOrderPresenter. newInstance stores the order id in the arguments, and createPresenter
 * passes that id to the injected presenter. The presenter then pushes data back through the
 * OrderView callbacks: setRefreshing switches between the shimmer and the content, and
 * showOrderDetails fans out into the bind helpers. Those helpers fill the Compose toolbar through
 * HeaderViewModel, and also fill the status chip, address, rating bars and price summary.
 * Repeating the order, rating it, tapping a product or tapping a canceled status chip either goes
 * back to the presenter or opens a dialog on childFragmentManager.
 */
package ru.obterel.android.feature.order.finished

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.view.base.BaseFragment2 as BaseFragment
import app.view.base.viewBinding
import app.di.MainComponent
import dev.chrisbanes.insetter.applyInsetter
import analytics.events.AnalyticsEvent
import analytics.events.Reporter
import javax.inject.Inject
import kotlin.math.roundToInt
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import orders.OrderView
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentFinishiedOrderNewBinding
import ru.obterel.android.feature.catalog.model.CartItemInfoModel
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.model.ModifierModel
import ru.obterel.android.model.OrderProductModel
import search.SearchDishDialog
import ui.header.HeaderViewModel
import view.utils.show
import java.util.Date
import java.util.concurrent.TimeUnit
import additionals.OrderAdditional
import model.Order
import utils.DateFormatter
import utils.PriceFormatter
import delivery.Delivery
import navigation.AppRouter
import dalterel.toolbar.DalterelToolbar

class FinishedOrderFragment : BaseFragment(), OrderView {

    /**
     * Dagger injects this instance and Moxy registers it, and createPresenter hands the same
     * object to Moxy once it has its order id.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: FinishedOrderPresenter

    @Inject
    lateinit var appRouter: AppRouter

    /**
     * Both router fields are injected AppRouters: this one backs the toolbar close icon, and
     * appRouter is used by showMessageSent.
     */
    @Inject
    lateinit var router: AppRouter

    val binding by viewBinding(FragmentFinishiedOrderNewBinding::bind)

    /**
     * The adapter is lazy and owned by the fragment instance, so it survives view recreation and
     * is only reattached in onViewCreated; each row tap calls onProductClick.
     */
    private val productsAdapter by lazy { ProductsAdapter(::onProductClick) }

    private val summaryAdapter by lazy { SummaryAdapter() }

    val additionalsAdapter by lazy { AdditionalsAdapter() }

    private val viewModel by viewModels<HeaderViewModel>()

    override val layoutId: Int? = R.layout.fragment_finishied_order_new


    /**
     * Injection runs before super.onCreate so the presenter and routers are already set before the
     * base class starts its own creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Debounces taps over a 1000 ms window. A tap at 5000 ms opens the dialog, a tap at 5600
        // ms is ignored (600 is not over 1000) and a tap at 6100 ms opens it again. Ignored taps
        // do not move lastClickTime.
        binding.buttonRepeatOrder.setOnClickListener(object : View.OnClickListener {
            // Время последнего нажатия на кнопку
            private var lastClickTime: Long = 0

            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()

                // Проверяем, прошло ли больше 1 секунды с последнего нажатия
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime
                    showRepeatOrderDialog()
                }
            }
        })

        // ConcatAdapter puts the product rows first and the summary rows after them in one list,
        // while the additionals use the second RecyclerView.
        binding.recyclerView2.adapter = ConcatAdapter(productsAdapter, summaryAdapter)
        binding.recyclerView.adapter = additionalsAdapter


        initCompose()
    }

    /**
     * Each view takes its margin only from the system bars it touches, and the shimmer takes both
     * so that the placeholder covers the same area as the content.
     */
    override fun onViewReady() {
        super.onViewReady()

        binding.buttonRepeatOrder.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }

        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        binding.shimmerLayout.root.applyInsetter {
            type(statusBars = true, navigationBars = true) {
                margin()
            }
        }

    }

    /**
     * The composition is tied to the fragment's lifecycle, so it is disposed only when the
     * fragment itself is destroyed.
     */
    private fun initCompose() {
        binding.toolbar.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
        )

        binding.toolbar.setContent {
            // The state comes from HeaderViewModel, so setTitle and setSubtitle calls made in
            // bindOrderNumberAndDate recompose this toolbar.
            val size by viewModel.composeViewState()

            var visible by remember(binding.ratingOrderRated.isVisible) {
                mutableStateOf(binding.ratingOrderRated.isVisible)
            }

            DalterelToolbar(
                state = size,
                modifier = Modifier.wrapContentHeight(),
                startIconRes = R.drawable.ic_close,
                onStartIconClick = router::exit,
            )
        }

    }

    /**
     * Builds the dialog arguments from the tapped product. Each modifier comment becomes a
     * ModifierModel with its id, a 0 and its quantity, and comments are reduced to their ids. The
     * tag falls back to an empty string when canonicalName is null.
     */
    private fun onProductClick(product: OrderProductModel) {
        CartItemDialog().apply {
            arguments = CartItemDialog.createArguments(
                CartItemInfoModel(
                    product.id,
                    product.modifierComments.map { ModifierModel(it.id, 0, it.quantity) },
                    false,
                    product.comments.map { it.id },
                    true
                ),
                SearchDishDialog::class.java.canonicalName ?: ""
            )
        }.show(childFragmentManager, "")
    }

    /**
     * The listener is registered on childFragmentManager with this fragment as the lifecycle
     * owner. A later registration under the same key replaces the earlier one, so repeated taps do
     * not stack listeners.
     */
    fun showRepeatOrderDialog() {
        val repeatOrderDialog = RepeatOrderDialog.newInstance()

        repeatOrderDialog.show(childFragmentManager, "repeat_order")
        childFragmentManager.setFragmentResultListener(
            "repeat_order",
            this
        ) { requestKey, result ->

            if (requestKey === "repeat_order")
                // A missing value defaults to 2, so only an explicit 1 stored under "repeat_order"
                // triggers repeatOrder.
                if (result.getInt("repeat_order", 2) == 1)
                    presenter.repeatOrder()
        }
    }

    /**
     * The list goes to summaryAdapter, whose rows appear after the product rows in recyclerView2.
     */
    override fun showProducts(products: List<OrderProductModel>) {
        summaryAdapter.setItems(products)
    }

    /**
     * The optional rows are only ever shown here and never hidden, so each one appears only when
     * its value is non-null and above zero.
     */
    fun bindOrder(order: Order): Unit = with(binding.layoutSummary) {

        history.text = PriceFormatter.format(order.itemsPrice)
        coTotal.text = PriceFormatter.format(order.totalPrice)

        order.bonusesGained?.let { bonusesCount ->
            if (bonusesCount > 0f) {
                bonusesGainedTitle.show()
                bonusesGainedValue.show()
                // The bonus count is rounded once for both the plural choice and the displayed
                // number, so 12.6 bonuses shows as 13.
                bonusesGainedValue.text = resources.getQuantityString(
                    R.plurals.bonus_count,
                    bonusesCount.roundToInt(),
                    bonusesCount.roundToInt()
                )
            }
        }

        order.discount?.let { addingToBonuses ->
            if (addingToBonuses > 0f) {
                discountTitle.show()
                discountValue.show()
                discountValue.text = PriceFormatter.format(addingToBonuses.toFloat())
            }
        }

        // A positive delivery price reveals cntrPaidDelivery, and the formatted price is written
        // into usingBonusesCount.
        order.deliveryPrice?.let {
            if (it > 0f) {
                binding.cntrPaidDelivery.show()
                binding.usingBonusesCount.text = PriceFormatter.format(it.toFloat())
            }
        }

    }

    override fun showAdditionals(additionals: List<OrderAdditional>) {
        additionalsAdapter.setItems(additionals)
    }

    /**
     * deliveryType arrives as the lowercased enum name. "delivery" shows the street plus the flat
     * when it is non-empty, and "self" shows the department address. Any other value leaves the
     * address views untouched.
     */
    fun bindDeliveryAddress(
        deliveryType: String?,
        deliveryAddress: String?,
        addressFlat: String?,
        departmentAddress: String?
    ) {

        when (deliveryType) {
            "delivery" -> {
                binding.tvAddressStreet.isVisible = deliveryAddress != null
                binding.tvAddressStreet.text = deliveryAddress
                if (!addressFlat.isNullOrEmpty()) {
                    binding.tvAddressFlat.show()
                    binding.tvAddressFlat.text = addressFlat
                }
            }
            "self" -> {
                binding.tvAddressStreet.isVisible = departmentAddress != null
                binding.tvAddressStreet.text = departmentAddress
            }
        }

    }

    /**
     * The two bars cannot both be revealed here, because the active one requires hasScore to be
     * false.
     */
    fun bindRating(
        hasScore: Boolean,
        canScore: Boolean,
        score: Int?
    ) {

        if (hasScore && score != null) {
            binding.ratingOrderRated.show()
            binding.ratingOrderRated.rating = score.toFloat()
        }

        if (canScore && !hasScore) {
            binding.ratingOrderActive.show()
            // Only changes made by the user report the analytics event and call rateOrder, so
            // setting a rating from code sends nothing.
            binding.ratingOrderActive.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    utility.reportButtonClick(AnalyticsEvent.RATE_ORDER)
                    presenter.rateOrder(rating)
                }
            }
        }

    }

    fun bindOrderNumberAndDate(
        orderNumber: String?,
        creationDate: Date?,
        displayTimeZone: String?
    ) {
        // A null number gives an empty title, and a null date leaves the subtitle as it was.
        viewModel.setTitle(orderNumber?.let { getString(R.string.order_number, it) } ?: "")
        creationDate?.let {
            viewModel.setSubtitle(formatCreationDate(it, displayTimeZone))
        }
    }

    /**
     * This is called only for canceled orders, and it turns the status chip into a clickable
     * control with a close icon that reports to the presenter.
     */
    fun setupCloseChip() {
        binding.chipStatus.apply {
            closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.gou_ic_close_s)
            isCloseIconVisible = true
            isClickable = true
            setOnClickListener {
                presenter.onStatusClick()
            }
        }
    }

    /**
     * The formatted date is split on single spaces and the first character of each piece is
     * uppercased, so "word one" becomes "Word One", while digits and punctuation stay unchanged.
     */
    private fun formatCreationDate(date: Date, displayTimeZone: String?): String {
        return DateFormatter.format(
            DateFormatter.Pattern.DATE_FULL_DATE_WITH_TIME,
            date,
            displayTimeZone
        ).split(" ").joinToString(" ") { capitalizeFirst(it) }
    }

    /**
     * The content and the shimmer are always opposite in visibility, so exactly one of them is
     * shown.
     */
    override fun setRefreshing(value: Boolean) {
        binding.nestedScroll.isVisible = !value
        binding.shimmerLayout.root.isVisible = value
    }

    override fun showOrderDetails(
        data: Order,
        products: List<OrderProductModel>
    ) {

        productsAdapter.setItems(products)

        bindOrderNumberAndDate(data.number, data.creationDate, data.displayTimeZone)

        binding.chipStatus.text = getStatusText(data)
        if (data.isCanceled)
            setupCloseChip()

        // The enum name is lowercased to match the strings in bindDeliveryAddress, so DELIVERY
        // becomes "delivery".
        bindDeliveryAddress(
            data.deliveryType.name.lowercase(), data.deliveryAddress, data.addressFlat,
            data.departmentAddress
        )

        bindRating(
            hasScore = data.hasScore, canScore = data.canScore,
            score = data.rating?.rating
        )
        bindOrder(data)
    }

    override fun showMessageSent() {
        appRouter.exit()
    }

    override fun showOrderFinalized(
        orderId: Int,
        finalPrice: Float,
        contacts: String,
        isOrderCanceled: Boolean
    ) {
        val cancelOrderDialog = CancelOrderDialog.newInstance(
            orderId,
            finalPrice,
            contacts,
            isOrderCanceled
        )
        cancelOrderDialog.show(childFragmentManager, "cancel_order")
    }

    override fun showRatingSaved(orderId: Int, rating: Float) {
        RatingOrderRedesignFragment.newInstance(orderId, rating)
            .show(childFragmentManager, "RatingOrderRedesign")
    }

    private fun capitalizeFirst(newStr: String): CharSequence {
        return if (newStr.isNotEmpty())
            newStr.replaceFirstChar { it.uppercase() }
        else newStr
    }

    /**
     * A canceled order takes priority over every other case. For delivery orders with both dates,
     * the elapsed minutes are truncated, so 2,700,000 ms gives 45. If either date is null, the
     * plain delivery string is used instead.
     */
    fun getStatusText(order: Order) = when {
        order.isCanceled -> getString(R.string.pickup)
        order.deliveryType == Delivery.DeliveryType.DELIVERY -> {
            val creationDate = order.creationDate
            order.finishDate?.let { orderFinishDate ->
                creationDate?.let {
                    getString(
                        R.string.order_delivery_minutes_plural_redesign,
                        (orderFinishDate.time - creationDate.time)
                            .let { TimeUnit.MILLISECONDS.toMinutes(it).toInt() }
                    )
                }
            } ?: getString(R.string.order_delivery)
        }
        else -> getString(R.string.order_self)
    }

    /**
     * requireArguments throws when the fragment has no arguments, and getInt returns 0 when
     * ORDER_ID is missing, so the fragment should be created through newInstance.
     */
    @ProvidePresenter
    fun createPresenter(): FinishedOrderPresenter {
        presenter.setOrderId(requireArguments().getInt(ORDER_ID))

        return presenter
    }

    companion object {

        private const val ORDER_ID = "order_id"

        private val TAG = "mTAG ${FinishedOrderFragment::class.java.simpleName}"

        /**
         * The id is stored under ORDER_ID, which is the key createPresenter reads before the
         * presenter is used.
         */
        fun newInstance(orderId: Int): FinishedOrderFragment {
            return FinishedOrderFragment().apply {
                arguments = bundleOf(ORDER_ID to orderId)
            }
        }

    }

}
