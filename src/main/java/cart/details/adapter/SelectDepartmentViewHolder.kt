/*
 * Binds one department row in a RecyclerView. Name, work hours, discount and distance are each
 * shown when present and hidden otherwise. The selection state goes to the radio button and the
 * row, and a tap hands the Department to onAddressClick. getWorkTimeText turns the department's
 * WorkStatus into the hours line or null.
 */
package cart.details.adapter

import cartmodel.CartDetailsAddresses
import cartmodel.CartDetailsAddresses.Department
import cartmodel.CartDetailsAddresses.Department.WorkStatus
import cartmodel.CartDetailsAddresses.Department.WorkStatus.Schedule
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import ru.obterel.android.databinding.ItemCartDetailsSelectDepartmentBinding
import view.utils.hide
import view.utils.show

class SelectDepartmentViewHolder(
    private val onAddressClick: (CartDetailsAddresses) -> Unit,
    private val binding: ItemCartDetailsSelectDepartmentBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: Department) {
        binding.tvName.text = model.name

        with(binding.root.context) {
            getWorkTimeText(model, this)?.let {
                binding.tvWorkTime.text = it
                binding.tvWorkTime.show()
            } ?: binding.tvWorkTime.hide()

            model.discount?.let {
                // The discount goes through toInt before formatting, so 15 shows as "-15%".
                binding.tvDiscount.text = "-" + it.toInt() + "%"
                binding.tvDiscount.show()
            } ?: binding.tvDiscount.hide()

            model.distance?.let {
                // Every "." in the formatted text becomes ",", so a formatted "1.5" reads "1,5".
                binding.tvDistance.text = getString(R.string.km, it.toDouble())
                    .replace(".", ",")
                binding.tvDistance.show()
            } ?: binding.tvDistance.hide()

            binding.rbSelected.isChecked = model.isSelected
            binding.root.isSelected = model.isSelected

            binding.root.setOnClickListener {
                onAddressClick(model)
            }
        }
    }

    private fun getWorkTimeText(model: Department, context: Context): String? {
        // NotSet shows the closed text and AllDay returns null, so the row is hidden. A Schedule
        // gives a range only when both open and close times are non-blank; with either one missing
        // the row is hidden as well.
        return when (val workStatus = model.workStatus) {
            WorkStatus.NotSet -> context.getString(R.string.closed)
            WorkStatus.AllDay -> null
            is Schedule -> {
                val start = workStatus.workTime.openTime
                val end = workStatus.workTime.closeTime
                if (start.isNullOrBlank() || end.isNullOrBlank()) {
                    null
                } else {
                    with(context) { getString(R.string.work_time, start, end) }
                }
            }
        }
    }
}
