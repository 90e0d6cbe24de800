/*
 * Builds one checkable row per option in code; setItems swaps the whole list, and each bind reads
 * the title and selection from the option and forwards taps to the constructor callback.
 */
package views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaymentOption
import ru.obterel.android.view.component.design_system.DalterelCheckableView

/**
 * The rows of the payment-type sheet: one checkable row per option; a tap hands the option on.
 */
class PaymentAdapter(private val onClick: (PaymentOption) -> Unit) : RecyclerView.Adapter<PaymentAdapter.Holder>() {

    private var items: MutableList<PaymentOption> = mutableListOf()

    fun setItems(items: MutableList<PaymentOption>) {
        // The given list is stored as is, not copied, and every row is redrawn.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DalterelCheckableView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = items[position]
        holder.view.text = option.title
        holder.view.isChecked = option.isSelected()
        // The listener is replaced on each bind, so a recycled row reports its current option.
        holder.view.setOnClickListener { onClick(option) }
    }

    class Holder(val view: DalterelCheckableView) : RecyclerView.ViewHolder(view)
}
