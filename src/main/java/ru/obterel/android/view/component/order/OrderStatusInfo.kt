/*
 * A vertical list of text lines rebuilt on each setStatuses call, one line per order status in the
 * given order.
 */
package ru.obterel.android.view.component.order

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import model.Order
import ru.obterel.android.R

/** Блок со статусом текущего заказа. */
class OrderStatusInfo constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** One line per status the order went through, the current one in bold. */
    fun setStatuses(statuses: List<Order.Status>) {
        removeAllViews()
        statuses.forEach { status ->
            addView(TextView(context).apply {
                // Known status codes map to localized strings; any other code is shown as the raw
                // code, so an unmapped status still appears instead of being dropped.
                text = when (status.code) {
                    "new" -> context.getString(R.string.order_status_new)
                    "cooking" -> context.getString(R.string.order_status_cooking)
                    "delivering" -> context.getString(R.string.order_status_delivering)
                    "done" -> context.getString(R.string.order_status_done)
                    "cancelled" -> context.getString(R.string.order_status_cancelled)
                    else -> status.code
                }
                // The current status stands out three ways: larger text (18 sp against 14), its
                // own fixed colour and bold.
                textSize = if (status.isCurrent) 18f else 14f
                setTextColor(if (status.isCurrent) 0xFF000000.toInt() else 0xFF757575.toInt())
                // Passing the present typeface keeps the family and changes only the style.
                // Several lines can be bold if several statuses have isCurrent.
                setTypeface(typeface, if (status.isCurrent) Typeface.BOLD else Typeface.NORMAL)
            })
        }
    }
}
