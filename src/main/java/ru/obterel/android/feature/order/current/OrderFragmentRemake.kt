package ru.obterel.android.feature.order.current

import additionals.OrderAdditional
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.di.MainComponent
import app.navigation.Screens
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import entity.CourierRoute
import model.Order
import entity.RoutePath
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentOrderRemakeBinding
import ru.obterel.android.model.OrderProductModel
import uimodel.SettingsState
import view.utils.hide
import view.utils.show
import javax.inject.Inject

/** The current order: status, number, payment, the courier block and repeating the order. */
class OrderFragmentRemake : BaseFragment2(), OrderRemakeView {

    @Inject
    @InjectPresenter
    lateinit var presenter: OrderPresenter

    @Inject
    lateinit var appRouter: AppRouter

    private val binding by viewBinding(FragmentOrderRemakeBinding::bind)

    override val layoutId: Int? = R.layout.fragment_order_remake

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener { presenter.repeatOrder(true) }
        binding.courierPosition.root.setOnClickListener { presenter.showCourierInfo() }
    }

    @ProvidePresenter
    fun createPresenter(): OrderPresenter {
        presenter.setOrderId(requireArguments().getInt(ORDER_ID), false)
        return presenter
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) binding.shimmer.root.show() else binding.shimmer.root.hide()
    }

    override fun showOrderHeader(number: String?, bonus: Int?, order: Order) {
        binding.textView.text = getString(R.string.order_number, number.orEmpty())
    }

    override fun showOrderStatus(order: Order) = Unit

    override fun showOrderItems(order: Order, products: List<OrderProductModel>, showAppRate: Boolean) = Unit

    override fun showGifts(gifts: List<OrderProductModel>) = Unit

    override fun showAdditionalItems(items: List<OrderAdditional>) = Unit

    override fun showPayment(orderNumber: Int, amount: Float, paymentDetails: String, visible: Boolean) {
        binding.textView2.text = paymentDetails
        if (visible) binding.textView2.show() else binding.textView2.hide()
    }

    override fun showCompleted() {
        appRouter.replaceWith(Screens.finishedOrderScreen(requireArguments().getInt(ORDER_ID)))
    }

    override fun setCourierVisible(visible: Boolean) {
        if (visible) binding.courierPosition.root.show() else binding.courierPosition.root.hide()
    }

    override fun showRouteOnMap(route: RoutePath, planRoute: List<RoutePath.Point>, type: CourierRoute.Kind) = Unit

    override fun showCafeRoute(type: CourierRoute.Kind, location: RoutePath.Point) = Unit

    override fun showRouteEmpty(empty: Boolean) = Unit

    override fun showCourierDetails(courier: Order.Courier, amount: Double) {
        appRouter.navigateTo(Screens.courierPositionScreen(false, presenter.getOrderCode()))
    }

    override fun showBrivoNo(level: Int) = Unit

    override fun setBrivoNoVisible(visible: Boolean) {
        if (visible) binding.userBrivoNo.root.show() else binding.userBrivoNo.root.hide()
    }

    override fun showSettingsBanner(state: SettingsState) {
        if (state == SettingsState.NONE) binding.notificationCell.root.hide() else binding.notificationCell.root.show()
    }

    override fun requestPushPermission() = Unit

    override fun showRatingPrompt() = Unit

    override fun openCart() {
        appRouter.navigateTo(Screens.newCartScreen())
    }

    companion object {
        private const val ORDER_ID = "order_id"

        fun newInstance(orderId: Int): OrderFragmentRemake = OrderFragmentRemake().apply {
            arguments = bundleOf(ORDER_ID to orderId)
        }
    }
}
