/*
 * formatOrder puts the order number into the home_order_number string, using an empty string when
 * the number is null. statusIcon gives the same drawable for every non-null code.
 */
package utils

import android.content.Context
import androidx.annotation.DrawableRes
import model.Order
import ru.obterel.android.R

/** Texts and icons of an order in the lists of current orders. */
object OrderFormatter {
    fun formatOrder(context: Context, order: Order): String =
        context.getString(R.string.home_order_number, order.number.orEmpty())

    /** The icon of an order status; none for an unknown (null) status. */
    @DrawableRes
    fun statusIcon(code: String?): Int? = code?.let { R.drawable.ic_order_status }
}
