/*
 * Binds one saved address row in a RecyclerView: bind fills in the summary, the optional comment,
 * the private-house label and the selection state from the Address. A tap on the row hands that
 * Address to the onAddressClick callback passed in by the adapter. The summary comes from
 * buildAddressSummary, which puts each field's string resource label before its value.
 */
package cart.details.adapter

import cartmodel.CartDetailsAddresses
import cartmodel.CartDetailsAddresses.Address
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import ru.obterel.android.databinding.ItemCartDetailsSelectAddressBinding
import view.utils.hide
import view.utils.show

class SelectAddressViewHolder(
    private val onAddressClick: (CartDetailsAddresses) -> Unit,
    private val binding: ItemCartDetailsSelectAddressBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: Address) {
        with(binding.root.context) {
            binding.tvAddress.text = buildAddressSummary(model, this)

            // A null comment falls to the elvis branch, whose lambda is invoked at once to hide
            // the view; without it a recycled holder would keep the previous row's comment.
            model.comment?.let {
                binding.tvComment.text = it
                binding.tvComment.show()
            } ?: { binding.tvComment.hide() }()

            binding.tvPrivateHouse.visibility = if (model.isPrivateHouse) View.VISIBLE else View.GONE
            // Both the radio button and the row root follow isSelected, so both show the
            // selection.
            binding.rbSelected.isChecked = model.isSelected
            binding.root.isSelected = model.isSelected

            binding.root.setOnClickListener {
                onAddressClick(model)
            }
        }
    }

    // floor, flat, intercom and door code are left out for a private house
    private fun buildAddressSummary(address: Address, context: Context): String = with(context) {
        // Null or blank fields are skipped and the rest are joined with ", ", e.g. street "Lenina",
        // house "5" and flat "12" give "Lenina, <house label> 5, <flat label> 12"; with no fields
        // the summary is empty.
        val fields = mutableListOf<String>()
        // Street is the only field added without a label.
        address.street?.let { if (it.isNotBlank()) fields += it }
        address.house?.let { if (it.isNotBlank()) fields += "%s %s".format(getString(R.string.house), address.house) }
        address.entrance?.let { if (it.isNotBlank()) fields += "%s %s".format(getString(R.string.entrance), address.entrance) }
        address.floor?.let { if (it.isNotBlank() && !address.isPrivateHouse) fields += "%s %s".format(getString(R.string.floor), address.floor) }
        address.flat?.let { if (it.isNotBlank() && !address.isPrivateHouse) fields += "%s %s".format(getString(R.string.flat), address.flat) }
        address.intercom?.let { if (it.isNotBlank() && !address.isPrivateHouse) fields += "%s %s".format(getString(R.string.intercom), address.intercom) }
        address.doorCode?.let { if (it.isNotBlank() && !address.isPrivateHouse) fields += "%s %s".format(getString(R.string.code), address.doorCode) }
        fields.joinToString(", ")
    }
}
