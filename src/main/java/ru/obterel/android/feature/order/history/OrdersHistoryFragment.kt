/*
 * Shows the order history as a plain list and sends a tap to the matching order screen. The
 * presenter is injected with the rest of the fragment and then handed to the MVP library through
 * providePresenter, so injection has to finish first. Each showOrders call swaps in a new adapter
 * over the given list and shows the empty text when that list is empty. Each row shows the order
 * number and the amount minus the discount.
 */
package ru.obterel.android.feature.order.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.MainComponent
import app.navigation.Screens
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import model.Order
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentOrdersHistoryBinding
import utils.PriceFormatter
import javax.inject.Inject

/** The user's past and current orders; a tap opens the order. */
class OrdersHistoryFragment : BaseFragment2(), OrdersHistoryView {

    @Inject
    @InjectPresenter
    lateinit var presenter: OrdersHistoryPresenter

    @Inject
    lateinit var appRouter: AppRouter

    private val binding by viewBinding(FragmentOrdersHistoryBinding::bind)

    override val layoutId: Int? = R.layout.fragment_orders_history

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is set by the time
        // providePresenter reads it; reading it while unset would throw.
        requireComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    @ProvidePresenter
    fun providePresenter(): OrdersHistoryPresenter = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ordersList.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun showOrders(orders: List<Order>) {
        binding.emptyText.isVisible = orders.isEmpty()
        // A new adapter on each call replaces the whole list at once, with no diffing of old and
        // new rows.
        binding.ordersList.adapter = OrdersAdapter(orders)
    }

    private fun openOrder(order: Order) {
        // Completed orders open the finished-order screen and all others open the current-order
        // screen, both by order id.
        appRouter.navigateTo(
            if (order.isCompleted) Screens.finishedOrderScreen(order.id) else Screens.orderScreen(order.id)
        )
    }

    private inner class OrdersAdapter(private val orders: List<Order>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val order = orders[position]
            ViewCompat.requireViewById<TextView>(holder.itemView, android.R.id.text1).text =
                getString(R.string.order_number, order.number.orEmpty())
            // Shows the amount minus the discount; for example, 1500 with 300 off is formatted as
            // 1200.
            ViewCompat.requireViewById<TextView>(holder.itemView, android.R.id.text2).text =
                PriceFormatter.formatPrice(order.amount - order.discount)
            holder.itemView.setOnClickListener { openOrder(order) }
        }

        override fun getItemCount(): Int = orders.size
    }

    companion object {
        private const val ORDER_ID = "order_id"

        fun newInstance(orderId: Int): OrdersHistoryFragment = OrdersHistoryFragment().apply {
            arguments = bundleOf(ORDER_ID to orderId)
        }
    }
}
