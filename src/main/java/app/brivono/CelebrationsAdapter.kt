/*
 * Shows a list of strings in a RecyclerView as centered text rows, one row per list entry. Each
 * row is a TextView built in code, not inflated, and it is styled once when its holder is created.
 * Binding only swaps the text, so recycled rows keep their styling.
 */
package app.brivono

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import compat.ContextColors
import ru.obterel.android.R
import androidx.core.widget.TextViewCompat as TextStyles

class CelebrationsAdapter(
    val celebrations: List<String>,
) : RecyclerView.Adapter<CelebrationsAdapter.CelebrationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CelebrationViewHolder {
        val context = parent.context

        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            TextStyles.setTextAppearance(
                this,
                R.style.TextGoldGotham16,
            )
            // This is set after the text appearance, so the white color wins over any color the
            // style defines.
            setTextColor(ContextColors.getColor(context, R.color.white))
            gravity = Gravity.CENTER
        }

        return CelebrationViewHolder(textView)
    }

    override fun onBindViewHolder(holder: CelebrationViewHolder, position: Int) {
        holder.bindText(celebrations[position])
    }

    override fun getItemCount(): Int = celebrations.size

    class CelebrationViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bindText(text: String) {
            textView.text = text
        }
    }
}
