/*
 * Shows a list of dishes with an image, name, optional price and a rating bar, and reports ratings
 * the user sets back with the row's position. The ListAdapter diffs each submitted list by id and
 * then by full equality, so only rows whose model changed are rebound. The adapter's callback is
 * handed to every view holder on creation, and bind attaches the rating bar listener.
 */
package order.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.databinding.ItemDishScoreBinding
import ru.obterel.android.model.rating_score.RatingOrderScoreModel
import utils.PriceFormatter
import view.utils.hide
import images.ImageLoader

class DishRatingAdapter(
   val onRatingChangeListener: (rating: Float, position: Int) -> Unit
) : ListAdapter<RatingOrderScoreModel, DishRatingAdapter.DishRatingViewHolder>(
        object : DiffUtil.ItemCallback<RatingOrderScoreModel>() {
            override fun areItemsTheSame(oldItem: RatingOrderScoreModel, newItem: RatingOrderScoreModel): Boolean {
                // Rows are matched across submitted lists by id, so a dish keeps its holder when
                // the list is reordered.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: RatingOrderScoreModel, newItem: RatingOrderScoreModel): Boolean {
                // Relies on RatingOrderScoreModel equality; any differing field, the rating
                // included, rebinds the row.
                return oldItem == newItem
            }
        }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DishRatingViewHolder {
        return ItemDishScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { DishRatingViewHolder(it, onRatingChangeListener) }
    }

    override fun onBindViewHolder(holder: DishRatingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DishRatingViewHolder(
        val binding: ItemDishScoreBinding,
        val onRatingChangeListener: (rating: Float, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RatingOrderScoreModel) {
            ImageLoader.load(binding.productImage, item.imageUrl)

            binding.productName.text = item.name

            // A row with no price hides the price view; a priced row makes it visible again, so a
            // recycled holder shows the price for later priced items.
            item.price?.let {
                binding.productPrice.text = PriceFormatter.format(it)
                binding.productPrice.visibility = View.VISIBLE
            } ?: binding.productPrice.hide()

            // The listener from the previous bind is still attached here, but a change made in
            // code arrives with fromUser false and is dropped.
            binding.productRating.rating = item.rating

            binding.productRating.setOnRatingBarChangeListener { _, rating, fromUser ->
                notifyRatingChanged(rating, fromUser)
            }
        }

        private fun notifyRatingChanged(rating: Float, fromUser: Boolean) {
            if (!fromUser) return

            // The position is read when the user changes the rating, not at bind time, so it
            // follows later moves; it is RecyclerView.NO_POSITION while the holder is not bound to
            // an item.
            onRatingChangeListener(rating, bindingAdapterPosition)
        }
    }
}
