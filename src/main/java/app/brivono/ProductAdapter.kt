/*
 * Displays products in a RecyclerView, each row showing a title and a photo loaded through Glide.
 * When a new list is submitted, the DiffUtil callback compares it with the current one, so only
 * changed products are rebound. Binding sets the title at once and starts an image load into the
 * row's image view.
 */
package app.brivono

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornersTransform
import com.bumptech.glide.Glide as ImageLoader
import ru.obterel.android.R
import ru.obterel.android.databinding.UserBrivoNoMostRatedDishesHolderBinding
import ru.obterel.android.feature.user_year_review.banner.banner_types.BrivoNoMostFavouriteDishesBannerFragment.Product
import com.bumptech.glide.request.target.ViewTarget as ViewLoadTarget
import com.bumptech.glide.load.MultiTransformation as CombinedTransformation

class ProductAdapter : ListAdapter<Product, ProductAdapter.ProductViewHolder>(createDiffCallback()) {
    companion object {
        private fun createDiffCallback() = object : DiffUtil.ItemCallback<Product>() {
            // This runs only after areItemsTheSame matched, and any difference under Product's
            // equals makes that row rebind.
            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                return newItem == oldItem
            }

            // Items are the same product when their ids match
            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(
            UserBrivoNoMostRatedDishesHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.loadImage(getItem(position))
    }

    class ProductViewHolder(val binding: UserBrivoNoMostRatedDishesHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * onBindViewHolder ignores the returned Glide target. Glide ties the request to the image
         * view, so a recycled holder's new load replaces the previous one.
         */
        fun loadImage(item: Product): ViewLoadTarget<ImageView, Drawable> {
            binding.title.text = item.title
            // The radius is read in pixels from the dimension resource, so it follows screen
            // density.
            val cornerRadius = binding.root.context.resources
                .getDimensionPixelSize(R.dimen.radius_8)

            return ImageLoader.with(binding.root.context).load(item.photo)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(CombinedTransformation(CenterCropTransform(), RoundCornersTransform(cornerRadius)))
                .into(binding.image)
        }
    }
}
