/*
 * Groups the catalog's UI models under one object: the category chips, and the product cards with
 * their cart state and availability.
 */
package catalog

import model.TagItem

/** UI models of the catalog lists: the category chips and the product cards with their cart state. */
object CartModels {

    data class Category(val id: Int, val title: String)

    /**
     * Holds price as a Double and discountPrice as a Float; discountPrice, selfDiscountPercent and
     * maxCount may be null.
     */
    data class CartProduct(
        val id: Int,
        val productId: Int,
        val title: String,
        val countAndWeight: String,
        val imageUrl: String,
        val price: Double,
        val discountPrice: Float?,
        val selfDiscountPercent: Int?,
        val rating: Float,
        val tags: List<TagItem>,
        val hasModifiers: Boolean,
        val isAdultOnly: Boolean,
        val cartCount: Int,
        val count: Int,
        val maxCount: Int?,
        val availabilityTop: Availability,
        val cardType: CardType,
    ) {
        /**
         * Where the product can be ordered: here, only at another department, or not at all.
         */
        enum class Availability { AVAILABLE, AVAILABLE_IN_DIFF_DEPARTMENT, NOT_AVAILABLE }
    }
}
