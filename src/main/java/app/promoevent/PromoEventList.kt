/*
 * Both the list and its items are Serializable, so every field type must be too.
 */
package app.promoevent

import java.io.Serializable

/** The promo events that no longer apply to the cart, as the dialog about them lists them. */
data class PromoEventList(val items: List<Item>) : Serializable {
    data class Item(val title: String, val description: String?) : Serializable
}
