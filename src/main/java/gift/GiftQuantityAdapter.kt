/*
 * Gift list with a counter on each row; every bind sets the counter's value and limits from the
 * GiftItem and turns counter taps into Increase or Decrease events carrying the gift id.
 */
package gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import images.ImageLoader
import ru.obterel.android.databinding.ListItemPromoTypeGiftMultiplyBinding
import ru.obterel.android.view.component.design_system.DalterelItemCounterView

/** Gifts taken by quantity: the counter's taps are reported as increases and decreases. */
class GiftQuantityAdapter(
    private val onChange: (QuantityChangeGift) -> Unit
) : ListAdapter<GiftItem, GiftQuantityAdapter.ViewHolder>(GiftDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemPromoTypeGiftMultiplyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gift = getItem(position)
        with(holder.binding) {
            tvName.text = gift.name
            ImageLoader.load(ivPhoto, gift.photo)
            counter.count = gift.count
            // Decrement is offered only above zero and increment only below maxCount; for example,
            // count 2 of max 2 allows only decrement.
            counter.isDecrementAvailable = gift.count > 0
            counter.isIncrementAvailable = gift.count < gift.maxCount
            // A fresh listener on every bind ties a recycled counter to its current gift; the
            // count the counter passes is not forwarded.
            counter.onCountChangeListener = object : DalterelItemCounterView.OnCountChangeListener {
                override fun onIncrement(count: Int) = onChange(QuantityChangeGift.Increase(gift.id))
                override fun onDecrement(count: Int) = onChange(QuantityChangeGift.Decrease(gift.id))
            }
        }
    }

    class ViewHolder(val binding: ListItemPromoTypeGiftMultiplyBinding) : RecyclerView.ViewHolder(binding.root)
}
