/*
 * Holds a catalog product for display, plus cart state set from outside. Constructor fields take
 * part in equals, copy and hashCode; cartItems and needAskPin live in the body, so they do not.
 * The getters below give other names to existing fields and derive the cart quantity. Nested types
 * cover tags, set contents and modifiers.
 */
package ru.obterel.android.model

import menu.ModifierGroupModel

/** A catalog product as the screens show it (built by app.mapper.CatalogItemMapper). */
data class CatalogItemModel(
    val id: Int,
    val categoryId: Int?,
    val name: String,
    val imagesUrl: List<String>,
    val brand: String?,
    val sku: String?,
    val thumbnail: String?,
    val price: Double,
    val oldPrice: Double?,
    val cost: Double?,
    val totalPrice: Double,
    val discountPrice: Float?,
    val isAvailable: Boolean,
    val discount: Double?,
    val shortDescription: String?,
    val barcode: String?,
    val measureUnit: String?,
    val imageUrl: String?,
    val color: String?,
    val uuid: String?,
    val rotId: String?,
    val country: String?,
    val article: String?,
    val isNew: Boolean,
    val reviewScore: Float?,
    val sort: Int?,
    val items: List<Int>?,
    val quantity: Double?,
    val limit: Int?,
    val count: Double,
    val position: Int?,
    val isModifierPriced: Boolean,
    val modifierGroups: List<ModifierGroupModel>,
    val groupIds: List<Int>,
    val comments: List<KitchenCommentModel>,
    val setProducts: List<SetProduct>?,
    val tags: List<Tag>,
    val isSpecial: Boolean,
    val weight: String? = null,
    val isAdultOnly: Boolean = false,
    val composition: String = "",
    val proteins: String? = null,
    val fats: String? = null,
    val carbohydrates: String? = null,
    val calories: String? = null,
    val proteinsPerPortion: String? = null,
    val fatsPerPortion: String? = null,
    val carbohydratesPerPortion: String? = null,
    val caloriesPerPortion: String? = null,
    val points: Double = 0.0,
    val ratingCount: Int = 0,
    val ratingDistribution: List<Int> = emptyList(),
) {
    // title, photos, description and unit only read the fields of other names, so they change with
    // them and need no storage.
    val title: String get() = name
    val photos: List<String> get() = imagesUrl
    val description: String? get() = shortDescription
    val unit: String? get() = measureUnit
    // True for any non-empty modifierGroups list, whatever the groups contain.
    val hasModifiers: Boolean get() = modifierGroups.isNotEmpty()

    /** The quantity of this product in the cart: its lines (gifts aside) where the cart screen set them, else the count. */
    val cartQuantity: Double get() = cartItems?.filter { it.id == id && !it.isGift }?.sumOf { it.quantity } ?: count
    // Example: cartItems holds lines for this id with quantities 1 and 2, plus a gift line of 1,
    // so cartQuantity is 3.0. With cartItems null it falls back to count. An empty list gives 0.0
    // and inCart false, even when count is 2.
    val inCart: Boolean get() = cartQuantity > 0

    /** Set by the cart screen on its recommendations: the cart's items, and whether an 18+ PIN is needed. */
    var cartItems: List<model.CartItem>? = null
    // Being declared in the body, these two are ignored by equals and hashCode and are not carried
    // by copy(), which starts them at null and false again.
    var needAskPin: Boolean = false

    data class Info(
        val title: String?,
        val subtitle: String?,
        val composition: String?,
        val storage: String?,
        val nutrition: String?,
        val usage: String?,
        val weight: String?,
        val volume: String?,
        val expiry: String?,
    )

    // Tag keeps both a name and a title, neither nullable; only color may be null.
    data class Tag(
        val id: Int,
        val name: String,
        val color: String?,
        val title: String,
    )

    data class SetProduct(
        val id: Int,
        val name: String,
        val price: Double,
        val weight: String?,
        val count: Int,
        val info: Info?,
        val imageUrl: String? = null,
    )

    // isSelected is an Int, not a Boolean; count returns it unchanged, so both read the same
    // number.
    data class Modifier(
        val id: Int,
        val productId: Int,
        val photos: List<String>,
        val name: String,
        val brand: String?,
        val sku: String?,
        val price: Double,
        val oldPrice: Double?,
        val weight: String?,
        val discountPrice: Double?,
        val isAvailable: Boolean,
        val discount: Double?,
        val shortDescription: String?,
        val barcode: String?,
        val measureUnit: String?,
        val imageUrl: String?,
        val color: String?,
        val code: String?,
        val unit: String?,
        val thumbnail: String?,
        val article: String?,
        val rating: Float,
        val sortOrder: Int?,
        val stock: Int?,
        val limit: Int?,
        val minCount: Int?,
        val maxCount: Int?,
        val cost: Double?,
        val position: Int?,
        val isSpecial: Boolean,
        val groupIds: List<Int>?,
        val extraId: Int?,
        val comment: List<KitchenCommentModel>,
        val quantity: Int,
        val isSelected: Int,
        val isDefault: Boolean = false,
        val composition: String = "",
        val proteins: String? = null,
        val fats: String? = null,
        val carbohydrates: String? = null,
        val calories: String? = null,
        val proteinsPerPortion: String? = null,
        val fatsPerPortion: String? = null,
        val carbohydratesPerPortion: String? = null,
        val caloriesPerPortion: String? = null,
    ) {
        // images and description are read-only aliases of photos and shortDescription.
        val images: List<String> get() = photos
        val description: String? get() = shortDescription

        /** How many of this modifier are chosen. */
        val count: Int get() = isSelected
    }
}
