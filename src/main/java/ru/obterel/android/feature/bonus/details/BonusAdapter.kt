/*
 * Renders bonus levels as plain TextView rows built in code; ListAdapter with the Diff callback
 * rebinds only the rows that changed after submitList.
 */
package ru.obterel.android.feature.bonus.details

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.BonusProgram
import utils.PriceFormatter

/** The levels of the bonus program: each one's title and the points it takes. */
class BonusAdapter : ListAdapter<BonusProgram.Level, BonusAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val level = getItem(position)
        // Missing parts are left out: the title "Gold" with no sum shows just "Gold", and with
        // both missing the row is empty.
        holder.text.text = listOfNotNull(level.title, level.sum?.let(PriceFormatter::format)).joinToString(" · ")
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<BonusProgram.Level>() {
        /**
         * Rows match by id, and a matched row is rebound only when equals finds a change.
         */
        override fun areItemsTheSame(oldItem: BonusProgram.Level, newItem: BonusProgram.Level) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: BonusProgram.Level, newItem: BonusProgram.Level) = oldItem == newItem
    }
}
