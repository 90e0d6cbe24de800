/*
 * Lists the products of a set, each with a rounded image and its name, and reports a tapped
 * product through onClick. updateItems swaps in the whole list and redraws every row. Each holder
 * loads its image with Glide while binding.
 */
package app.catalog.adapter2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import view.utils.dpToPx
import ru.obterel.android.databinding.ListItemSetProductBinding
import ru.obterel.android.model.CatalogItemModel

class SetProductAdapter(private val onClick: (CatalogItemModel.SetProduct) -> Unit) :
    RecyclerView.Adapter<SetProductAdapter.SetProductViewHolder>() {

    private var items: List<CatalogItemModel.SetProduct> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SetProductViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<CatalogItemModel.SetProduct>) {
        this.items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetProductViewHolder {
        val binding = ListItemSetProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SetProductViewHolder(binding)
    }

    inner class SetProductViewHolder(val binding: ListItemSetProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CatalogItemModel.SetProduct) {
            // The image is center-cropped, then given corners of 4 dp converted to pixels.
            Glide.with(binding.root.context)
                .load(model.imageUrl)
                .transform(CenterCrop(), RoundedCorners(4.dpToPx()))
                .into(binding.productImage)
            with(binding) {
                productName.text = model.name
            }

            // Set on each bind so a recycled row reports the product it now shows.
            binding.root.setOnClickListener { onClick.invoke(model) }
        }
    }
}
