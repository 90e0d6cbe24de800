/*
 * Shows the user's saved addresses in a list and opens an edit dialog on a tap. The presenter
 * pushes the list through showAddresses, and the private adapter draws it. A tap goes through
 * openAddress to EditAddressesDialog in the child fragment manager. When the dialog posts a result
 * with its boolean set, the presenter reloads the list, which closes the loop.
 */
package ru.obterel.android.feature.burger.address

import address.view.AddressesView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.MainComponent
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import model.Address
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentSavedAddressesBinding
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import javax.inject.Inject

/**
 * The user's saved addresses; a tap opens the address for editing or removal, and the list is
 * reloaded when that changed it.
 */
class SavedAddressesRedesignFragment : BaseFragment2(), AddressesView {

    private val binding by viewBinding(FragmentSavedAddressesBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: SavedAddressesPresenter

    /**
     * Created once per fragment and attached to each new recycler in onViewCreated, so it keeps
     * its rows across view recreation; openAddress is passed in as the row click.
     */
    private val adapter = AddressesAdapter { openAddress(it) }

    override val layoutId: Int? = R.layout.fragment_saved_addresses

    @ProvidePresenter
    fun providePresenter(): SavedAddressesPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because providePresenter returns the lateinit
        // presenter, which throws if it is read before it is set.
        requireComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // The listener is bound to this fragment's lifecycle. A missing result flag reads as
        // false, so the list reloads only when the dialog reports true.
        childFragmentManager.setFragmentResultListener(EDIT_ADDRESS_REQUEST_KEY, this, FragmentResultListener { _, result ->
            if (result.getBoolean(EDIT_ADDRESS_RESULT_KEY)) presenter.loadAddresses()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { mainRouter.exit() }
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    override fun showAddresses(addresses: List<Address>) {
        adapter.submit(addresses)
        binding.empty.isVisible = addresses.isEmpty()
    }

    private fun openAddress(address: Address) {
        EditAddressesDialog.newInstance(address).show(childFragmentManager, EditAddressesDialog::class.java.name)
    }

    private class AddressesAdapter(
        private val onClick: (Address) -> Unit,
    ) : RecyclerView.Adapter<AddressesAdapter.Holder>() {

        private var items: List<Address> = emptyList()

        fun submit(addresses: List<Address>) {
            items = addresses
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val address = items[position]
            // A missing title falls back to street and house, with nulls dropped: title null,
            // street "Main St" and house "5" give "Main St, 5"; all null gives an empty string.
            holder.title.text = address.title ?: listOfNotNull(address.street, address.house).joinToString(", ")
            // The subtitle adds the flat, so with flat "12" it reads "Main St, 5, 12".
            holder.subtitle.text = listOfNotNull(address.street, address.house, address.flat).joinToString(", ")
            // The listener is reset on every bind because holders are reused for other positions.
            holder.itemView.setOnClickListener { onClick(address) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * requireNotNull throws if the row layout lacks text1 or text2; simple_list_item_2
             * provides both.
             */
            val title: TextView = requireNotNull(view.findViewById<TextView>(android.R.id.text1))
            val subtitle: TextView = requireNotNull(view.findViewById<TextView>(android.R.id.text2))
        }
    }

    private companion object {
        // Written by EditAddressesDialog.closeWithResult.
        const val EDIT_ADDRESS_REQUEST_KEY = "ru.cybernevod.sushisell.edit_address.request_key"
        const val EDIT_ADDRESS_RESULT_KEY = "ru.cybernevod.sushisell.edit_address.result_key"
    }
}
