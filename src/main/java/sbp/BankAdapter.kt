/*
 * A RecyclerView adapter that shows each SBP member's bank name in a padded, full-width text row
 * and passes the tapped member to onClick.
 */
package sbp

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sbp.SbpResponse.SbpMember

/** The banks of the SBP picker, one row each; a tap hands the bank on. */
class BankAdapter(private val onClick: (SbpMember) -> Unit) : RecyclerView.Adapter<BankAdapter.Holder>() {

    private var members: List<SbpMember> = emptyList()

    fun setMembers(members: List<SbpMember>) {
        this.members = members
        // Replaces the whole list and rebinds every row, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 16 dp in pixels: at density 3.0 this is 48 px on every side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = members[position]
        holder.view.text = member.bankName
        // The listener is set on every bind, so a recycled row reports the member now at its
        // position, not the one it first showed.
        holder.view.setOnClickListener { onClick(member) }
    }

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)
}
