/*
 * A horizontal row of equal-width text tabs, one per delivery type, rebuilt from scratch on every
 * setItems call. Selection is only visual. A tap reports the tapped type to the listener but does
 * not move the highlight. To show the new choice, setItems must be called again with the new
 * selected type.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import delivery.Delivery.DeliveryType
import ru.obterel.android.R
import view.utils.dpToPx

/** Переключатель способа получения заказа: по кнопке на каждый доступный тип. */
class DalterelDeliveryTypeSelector(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    data class Item(val type: DeliveryType, val title: String?)

    /**
     * Read at tap time, so a listener set after setItems still receives taps from the existing
     * tabs.
     */
    private var onClick: ((DeliveryType) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    /** One tab per item; the tab of [selected] is shown selected. */
    fun setItems(items: List<Item>, selected: DeliveryType) {
        // Clearing first means repeated calls replace the tabs instead of appending to them.
        removeAllViews()
        items.forEach { item ->
            addView(TextView(context).apply {
                // Zero width with weight 1 splits the row evenly among however many items arrive.
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                gravity = Gravity.CENTER
                setPadding(0, 10.dpToPx(), 0, 10.dpToPx())
                // Without a title from the server the type's own name is shown.
                text = item.title ?: context.getString(if (item.type == DeliveryType.DELIVERY) R.string.delivery else R.string.take_from_shop)
                isSelected = item.type == selected
                // Colours are chosen once from isSelected when the tab is built; later taps do not
                // restyle it.
                setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.btn_text_primary else R.color.btn_text_secondary))
                setBackgroundColor(ContextCompat.getColor(context, if (isSelected) R.color.btn_bcg_primary else R.color.btn_bcg_secondary))
                setOnClickListener { onClick?.invoke(item.type) }
            })
        }
    }

    fun setOnDeliveryTypeClickListener(listener: (DeliveryType) -> Unit) {
        onClick = listener
    }
}
