/*
 * Shows the current order and routes its actions. Dagger injects the presenter and router in
 * onCreate. Moxy gets that presenter through createPresenter, with the order id from the
 * arguments. The presenter then calls the OrderRemakeView methods, which fill the views, the
 * adapters and the map. showOrderHeader saves the id and sum that cancelling, rating and the
 * finished screen use later; the cancel result and the permission answer go back to the presenter.
 */
package ru.obterel.android.feature.order.current

import additionals.OrderAdditional
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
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
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import ru.obterel.android.databinding.FragmentOrderRemakeBinding
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.finished.AdditionalsAdapter
import ru.obterel.android.feature.order.finished.ProductsAdapter
import ru.obterel.android.feature.order.finished.SummaryAdapter
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.model.OrderProductModel
import uimodel.SettingsState
import utils.PriceFormatter
import view.utils.hide
import view.utils.show
import javax.inject.Inject

/**
 * The current order: status, dishes, gifts and extras, sum, payment, the courier or restaurant on
 * the map, cancelling a new order and repeating the order.
 */
class OrderFragmentRemake : BaseFragment2(), OrderRemakeView {

    /**
     * One object serves both roles: Dagger injects it, and createPresenter then hands it to Moxy.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: OrderPresenter

    @Inject
    lateinit var appRouter: AppRouter

    private val binding by viewBinding(FragmentOrderRemakeBinding::bind)

    override val layoutId: Int? = R.layout.fragment_order_remake

    /**
     * The click callback does nothing.
     */
    private val productsAdapter = ProductsAdapter { }

    /**
     * Gifts follow the products in the same list through the ConcatAdapter set in onViewCreated.
     */
    private val giftsAdapter = SummaryAdapter()

    private val additionalsAdapter = AdditionalsAdapter()

    /** The shown order's id and what it costs, once it has loaded (the arguments may name the current order). */
    private var orderId = 0
    /**
     * Both stay 0 until showOrderHeader runs, so cancelling or rating before then passes 0.
     */
    private var orderAmount = 0f

    /**
     * Registered as a field so that it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            obterelApplication.initNotifications()
        }
        // The presenter hears the answer whether it is a grant or a refusal.
        presenter.setPushNotificationsEnabled(isGranted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the presenter and router are set before the
        // base class's onCreate runs.
        requireComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener { presenter.repeatOrder(true) }
        binding.courierPosition.root.setOnClickListener { presenter.showCourierInfo() }
        binding.button2.setOnClickListener {
            // The dialog gets the saved id and sum; its tag is the same key that the result
            // listener below reads.
            CancelOrderDialog.newInstance(orderId, orderAmount, "", false).show(childFragmentManager, "cancel_order")
        }
        // A cancelled order is loaded again, so the screen turns into the finished order.
        childFragmentManager.setFragmentResultListener("cancel_order", viewLifecycleOwner) { _, result ->
            if (result.getInt("cancel_order") == 1) presenter.loadCurrentOrder()
        }
        binding.recyclerView.adapter = ConcatAdapter(productsAdapter, giftsAdapter)
        binding.recyclerView2.adapter = additionalsAdapter
        // Route updates are turned on only once the map views exist.
        presenter.enableRouteUpdates()
    }

    @ProvidePresenter
    fun createPresenter(): OrderPresenter {
        // requireArguments throws if the fragment has no arguments, so newInstance is the way to
        // create it.
        presenter.setOrderId(requireArguments().getInt(ORDER_ID), false)
        return presenter
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) binding.shimmer.root.show() else binding.shimmer.root.hide()
    }

    override fun showOrderHeader(number: String?, bonus: Int?, order: Order) {
        orderId = order.id
        orderAmount = order.totalPrice.toFloat()
        // A null number is formatted as an empty string.
        binding.textView.text = getString(R.string.order_number, number.orEmpty())
    }

    override fun showOrderStatus(order: Order) {
        // Null statuses become an empty list.
        binding.orderStatusInfo.setStatuses(order.statuses.orEmpty())
        // Only a new order can still be cancelled.
        binding.button2.isVisible = order.status == "new"
    }

    override fun showOrderItems(order: Order, products: List<OrderProductModel>, showAppRate: Boolean) {
        productsAdapter.setItems(products)
        // The sum shown is the order's totalPrice, formatted by PriceFormatter.
        binding.textView3.text = PriceFormatter.formatPrice(order.totalPrice)
    }

    override fun showGifts(gifts: List<OrderProductModel>) {
        giftsAdapter.setItems(gifts)
    }

    override fun showAdditionalItems(items: List<OrderAdditional>) {
        additionalsAdapter.setItems(items)
    }

    override fun showPayment(orderNumber: Int, amount: Float, paymentDetails: String, visible: Boolean) {
        binding.textView2.text = paymentDetails
        // The details text is set even when the field is hidden.
        if (visible) binding.textView2.show() else binding.textView2.hide()
    }

    override fun showCompleted() {
        // Replaces this screen with the finished order screen for the id saved by showOrderHeader.
        appRouter.replaceWith(Screens.finishedOrderScreen(orderId))
    }

    override fun setCourierVisible(visible: Boolean) {
        if (visible) binding.courierPosition.root.show() else binding.courierPosition.root.hide()
    }

    override fun showRouteOnMap(route: RoutePath, planRoute: List<RoutePath.Point>, type: CourierRoute.Kind) {
        // Only the last route point gets a mark; an empty route changes the title but leaves the
        // map as it was.
        binding.courierPosition.courierTitle.text = getString(R.string.page_courier_delivery_title)
        route.points.lastOrNull()?.let(::showOnMap)
    }

    override fun showCafeRoute(type: CourierRoute.Kind, location: RoutePath.Point) {
        // The restaurant's location is marked the same way as the courier's.
        binding.courierPosition.courierTitle.text = getString(R.string.page_courier_pickup_title)
        showOnMap(location)
    }

    override fun showRouteEmpty(empty: Boolean) {
        // Removes every mark on the map.
        binding.courierPosition.courierMap.map.mapObjects.clear()
    }

    /** One mark where the courier (or the restaurant) is, with the camera on it. */
    private fun showOnMap(location: RoutePath.Point) {
        val map = binding.courierPosition.courierMap.map
        val point = Point(location.latitude, location.longitude)
        // Clearing first keeps a single mark however often the location changes.
        map.mapObjects.clear()
        map.mapObjects.addEmptyPlacemark(point)
        // The camera centres on the point at zoom 15, with azimuth and tilt 0.
        map.move(CameraPosition(point, 15f, 0f, 0f))
    }

    override fun showCourierDetails(courier: Order.Courier, amount: Double) {
        // Opens the courier position screen with false and the presenter's order code.
        appRouter.navigateTo(Screens.courierPositionScreen(false, presenter.getOrderCode()))
    }

    override fun showBrivoNo(level: Int) {
        // level fills the banner subtitle; a tap opens the banner pager for the
        // UserBrivoNoFragment key, naming this class.
        binding.userBrivoNo.brivoNoTitle.text = getString(R.string.year_review_banner_clickable_subtitle, level)
        binding.userBrivoNo.root.setOnClickListener {
            appRouter.navigateTo(Screens.bannerPagerScreen(
                UserBrivoNoFragment.getRequestKey(), intArrayOf(UserBrivoNoFragment.getRequestKey()),
                OrderFragmentRemake::class.java.canonicalName
            ))
        }
    }

    override fun setBrivoNoVisible(visible: Boolean) {
        if (visible) binding.userBrivoNo.root.show() else binding.userBrivoNo.root.hide()
    }

    override fun showSettingsBanner(state: SettingsState) {
        // Every state except NONE shows the banner.
        if (state == SettingsState.NONE) binding.notificationCell.root.hide() else binding.notificationCell.root.show()
    }

    override fun requestPushPermission() {
        // Notification permission exists only from API 33; older versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The answer arrives in permissionLauncher's callback.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun showRatingPrompt() {
        // The rating dialog gets the saved order id and 0f.
        RatingOrderRedesignFragment.newInstance(orderId, 0f)
            .show(childFragmentManager, "RatingOrderRedesign")
    }

    override fun openCart() {
        appRouter.navigateTo(Screens.newCartScreen())
    }

    companion object {
        private const val ORDER_ID = "order_id"

        /**
         * This puts ORDER_ID into the arguments that createPresenter reads.
         */
        fun newInstance(orderId: Int): OrderFragmentRemake = OrderFragmentRemake().apply {
            arguments = bundleOf(ORDER_ID to orderId)
        }
    }
}
