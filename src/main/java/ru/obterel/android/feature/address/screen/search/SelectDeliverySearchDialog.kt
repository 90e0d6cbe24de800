/*
 * The dialog gets its presenter from Dagger in onCreate. providePresenter hands that same instance
 * to Moxy after loading it with the delivery type, city and optional coordinates from the
 * arguments newInstance set. Typing calls search on every change, and the presenter answers
 * through showResults and setRefreshing. Tapping a row publishes the address as a fragment result
 * and closes the dialog.
 */
package ru.obterel.android.feature.address.screen.search

import address.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.CartComponent
import app.di.MainComponent
import app.di.SelectDeliveryComponent
import app.view.base.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogSelectDeliverySearchBinding
import ru.obterel.android.view.base.BaseFullHeightBottomSheet

/**
 * Bottom sheet that searches an address or a restaurant by text; the chosen one goes back to the
 * map screen as a fragment result.
 */
class SelectDeliverySearchDialog : BaseFullHeightBottomSheet(), SelectDeliverySearchView {

    /**
     * Filled by Dagger; Moxy does not create it but takes it from providePresenter.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SelectDeliverySearchPresenter

    private val binding by viewBinding(DialogSelectDeliverySearchBinding::bind)

    private val adapter = ResultsAdapter(::onAddressClick)

    override val layoutResId: Int?
        get() = R.layout.dialog_select_delivery_search

    override val heightOffset: Int
        get() = 16

    @ProvidePresenter
    fun providePresenter(): SelectDeliverySearchPresenter {
        // requireArguments throws when the dialog was made without arguments; newInstance always
        // sets them.
        val arguments = requireArguments()
        // Bundle.getDouble returns 0.0 for a missing key, so the containsKey check turns an absent
        // coordinate into null instead of a point at 0, 0.
        presenter.setParams(
            arguments.getInt(ARG_DELIVERY_TYPE),
            arguments.getInt(ARG_CITY_ID),
            arguments.getDouble(ARG_LATITUDE).takeIf { arguments.containsKey(ARG_LATITUDE) },
            arguments.getDouble(ARG_LONGITUDE).takeIf { arguments.containsKey(ARG_LONGITUDE) },
        )
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super.onCreate so the presenter exists when Moxy asks for it.
        if (hasComponent(SelectDeliveryComponent::class.java)) {
            // SelectDeliveryComponent is tried before CartComponent and MainComponent, so it is
            // used when several exist.
            getComponent(SelectDeliveryComponent::class.java).inject(this)
        } else if (hasComponent(CartComponent::class.java)) {
            getComponent(CartComponent::class.java).inject(this)
        } else if (hasComponent(MainComponent::class.java)) {
            getComponent(MainComponent::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.results.layoutManager = LinearLayoutManager(requireContext())
        binding.results.adapter = adapter
        // Every edit sends the whole text, and a null editable is sent as an empty query.
        binding.searchInput.doAfterTextChanged { presenter.search(it?.toString().orEmpty()) }
    }

    override fun showResults(addresses: List<Address>) {
        adapter.submit(addresses)
        // The empty state shows only for a non-blank query; an untouched field with no results
        // keeps it hidden.
        binding.notFound.isVisible = addresses.isEmpty() && binding.searchInput.text.isNotBlank()
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.loadingView.root.isVisible = refreshing
    }

    private fun onAddressClick(address: Address) {
        // Both keys are shared with the screen that listens for this result, so changing either
        // one breaks that link.
        setFragmentResult(REQUEST_DELIVERY_ADDRESS, bundleOf(BUNDLE_DELIVERY_ADDRESS to address))
        dismiss()
    }

    private class ResultsAdapter(private val onClick: (Address) -> Unit) : RecyclerView.Adapter<ResultsAdapter.Holder>() {

        private var items: List<Address> = emptyList()

        fun submit(addresses: List<Address>) {
            items = addresses
            // The whole list is redrawn on every submit.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val address = items[position]
            holder.title.text = address.title
            holder.subtitle.text = address.subtitle
            // The listener captures the address bound at this position and is replaced on each
            // rebind.
            holder.itemView.setOnClickListener { onClick(address) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * requireNotNull fails at creation if the row layout lacks either text view.
             */
            val title: TextView = requireNotNull(view.findViewById<TextView>(android.R.id.text1))
            val subtitle: TextView = requireNotNull(view.findViewById<TextView>(android.R.id.text2))
        }
    }

    companion object {
        private const val ARG_DELIVERY_TYPE = "ru.obterel.android.extra.DELIVERY_TYPE"
        private const val ARG_CITY_ID = "ru.obterel.android.extra.CITY_ID"
        private const val ARG_LATITUDE = "ru.obterel.android.extra.LATITUDE"
        private const val ARG_LONGITUDE = "ru.obterel.android.extra.LONGITUDE"

        // Read by SelectAddressOnMapFragment.
        private const val REQUEST_DELIVERY_ADDRESS = "ru.cybernevod.sushisell.request.DELIVERY_ADDRESS"
        private const val BUNDLE_DELIVERY_ADDRESS = "ru.cybernevod.sushisell.bundle.DELIVERY_ADDRESS"

        /**
         * Coordinates are stored only when non-null, so providePresenter can tell an absent one by
         * its missing key.
         */
        fun newInstance(deliveryTypeOrdinal: Int, currentCityId: Int, latitude: Double?, longitude: Double?) =
            SelectDeliverySearchDialog().apply {
                arguments = bundleOf(ARG_DELIVERY_TYPE to deliveryTypeOrdinal, ARG_CITY_ID to currentCityId).apply {
                    latitude?.let { putDouble(ARG_LATITUDE, it) }
                    longitude?.let { putDouble(ARG_LONGITUDE, it) }
                }
            }
    }
}
