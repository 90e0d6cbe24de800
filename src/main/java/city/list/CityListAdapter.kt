/*
 * Shows cities in a RecyclerView and highlights the selected one. The adapter keeps currentCityId
 * and copies it into each holder at bind time, and the holder colors the name from it. Clicks
 * report the holder's adapter position, which the adapter turns into a city id for onCityClick.
 * setCurrentCity rebinds only the previous and new rows.
 */
package city.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.City
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemCityBinding

class CityListAdapter(
    val onCityClick: (Int) -> Unit
) :
    ListAdapter<City, CityListAdapter.CityViewHolder>(object : DiffUtil.ItemCallback<City>() {
        /**
         * Items match only when the City objects are equal. Contents are then compared by name
         * alone.
         */
        override fun areItemsTheSame(oldItem: City, newItem: City) = oldItem == newItem
        override fun areContentsTheSame(oldItem: City, newItem: City) =
            oldItem.name == newItem.name

    }) {

    // -1 while no city is selected
    var currentCityId: Int = -1

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // The holder still has the id it had at creation or its last bind, so it is refreshed
        // before bind sets the color.
        holder.currentCityId = currentCityId
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding = ListItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CityViewHolder(binding, currentCityId) {
            // NO_POSITION is reported for a holder no longer tied to an item, for example during
            // removal, and such clicks are ignored.
            if (it != RecyclerView.NO_POSITION) onCityClick(getItem(it).id)
        }
    }

    fun setItems(items: List<City>) = submitList(items)

    fun setCurrentCity(cityId: Int) {
        // The old row must be found before currentCityId is overwritten. Starting from -1, no row
        // matches, so only the new row is rebound.
        val previousPosition = currentList.indexOfFirst { it.id == currentCityId }
        currentCityId = cityId
        if (previousPosition != -1) notifyItemChanged(previousPosition)
        // If the new id is not in the list, only the old row is refreshed.
        val city = currentList.find { it.id == currentCityId } ?: return
        val position = currentList.indexOf(city)
        notifyItemChanged(position)
    }

    class CityViewHolder(
        val binding: ListItemCityBinding,
        var currentCityId: Int,
        val onCityClick: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        val selectedColor: Int = ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
        val defaultColor: Int = ContextCompat.getColor(binding.root.context, R.color.text_primary)

        init {
            binding.root.setOnClickListener { onCityClick(bindingAdapterPosition) }
        }

        fun bind(model: City) {
            binding.cityName.text = model.name
            binding.cityName.setTextColor(
                if (model.id == currentCityId) selectedColor
                else defaultColor
            )
        }
    }

}
