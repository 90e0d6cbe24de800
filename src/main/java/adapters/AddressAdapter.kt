/*
 * Lists the checkout's saved addresses and pickup restaurants as two row kinds, one for each
 * subtype of CartDetailsAddresses. The item's subtype picks the view type, the view type picks the
 * holder, and binding casts the holder back according to the item's subtype, so these three
 * mappings must stay in step. Both holders receive the same click callback.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cart.details.adapter.SelectAddressViewHolder
import cart.details.adapter.SelectDepartmentViewHolder
import cartmodel.CartDetailsAddresses
import ru.obterel.android.databinding.ItemCartDetailsSelectAddressBinding
import ru.obterel.android.databinding.ItemCartDetailsSelectDepartmentBinding

/** Rows of the checkout's address picker: saved addresses and restaurants; a tap hands the row on. */
class AddressAdapter(
    private val onAddressClick: (CartDetailsAddresses) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<CartDetailsAddresses> = emptyList()

    /**
     * Replaces the whole list and rebinds every row; no diffing is done.
     */
    fun setItems(items: List<CartDetailsAddresses>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so a new subtype will not compile here until it is given a view
     * type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CartDetailsAddresses.Address -> TYPE_ADDRESS
        is CartDetailsAddresses.Department -> TYPE_DEPARTMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_ADDRESS gets the department row.
        return if (viewType == TYPE_ADDRESS) {
            SelectAddressViewHolder(onAddressClick, ItemCartDetailsSelectAddressBinding.inflate(inflater, parent, false))
        } else {
            SelectDepartmentViewHolder(onAddressClick, ItemCartDetailsSelectDepartmentBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast works because getItemViewType and onCreateViewHolder map the same subtype to
        // this holder.
        when (val item = items[position]) {
            is CartDetailsAddresses.Address -> (holder as SelectAddressViewHolder).bind(item)
            is CartDetailsAddresses.Department -> (holder as SelectDepartmentViewHolder).bind(item)
        }
    }

    private companion object {
        const val TYPE_ADDRESS = 0
        const val TYPE_DEPARTMENT = 1
    }
}
