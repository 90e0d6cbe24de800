/*
 * Turns catalog products into list cards that carry cart quantities, rebuilds cart items from
 * those cards, and filters category rows by the selected tag.
 */
package mapping

import catalog.CardType
import catalog.CartModels
import model.CartItem
import model.CatalogCategory
import model.CatalogItem
import ru.obterel.android.feature.catalog.screens.home.CatalogSection

/** Catalog products as the lists show them, with how many of each the cart holds, and back. */
class CartItemMapper {

    /** An adult-only product stays marked until the user has confirmed the age. */
    fun toCartProduct(item: CatalogItem, cartItems: List<CartItem>, isUserAcceptAdult: Boolean): CartModels.CartProduct {
        // Sums the counts of all non-gift cart lines of this product; for example, lines of 2.0
        // and 1.0 plus a gift line give 3, and toInt drops any fraction.
        val inCart = cartItems.filter { it.id == item.id && !it.isGift }.sumOf { it.count }.toInt()
        // id and productId both take the catalog id, and cartCount equals count; a null rating
        // shows as 0 and a null stock leaves maxCount null; availabilityTop needs
        // CartProduct.Availability to hold every name of the catalog availability enum, because
        // valueOf throws otherwise.
        return CartModels.CartProduct(
            id = item.id,
            productId = item.id,
            title = item.name,
            countAndWeight = item.weight.orEmpty(),
            imageUrl = item.image,
            price = item.price,
            discountPrice = item.discountPrice?.toFloat(),
            selfDiscountPercent = null,
            rating = item.rating?.toFloat() ?: 0f,
            tags = item.tags,
            hasModifiers = item.modifiers.isNotEmpty(),
            isAdultOnly = item.isAdultOnly && !isUserAcceptAdult,
            cartCount = inCart,
            count = inCart,
            maxCount = item.stock?.toInt(),
            availabilityTop = CartModels.CartProduct.Availability.valueOf(item.availability.name),
            cardType = CardType.DEFAULT_CARD,
        )
    }

    /** The product with the quantity the cart holds, from which the cart use cases add or remove one. */
    fun toCartItem(product: CartModels.CartProduct): CartItem =
        CartItem(
            id = product.productId,
            name = product.title,
            price = product.price,
            quantity = product.count.toDouble(),
            count = product.count.toDouble(),
            giftCount = 0.0,
            maxQuantity = product.maxCount?.toDouble(),
            modifiers = emptyList(),
            comments = emptyList(),
        )

    /** A category row; with a tag selected for the category only the products with that tag stay. */
    fun toCatalogRow(category: CatalogCategory, selectedTags: Map<Int, Int>, cartItems: List<CartItem>, isUserAcceptAdult: Boolean): CatalogSection {
        // selectedTags maps a category id to a tag id; no entry means no filter.
        val tagId = selectedTags[category.id]
        // Example: with tag 7 selected, only products that have a tag of id 7 stay; an empty
        // result still yields the section.
        val products = category.products.filter { tagId == null || it.tags.any { tag -> tag.id == tagId } }
        return CatalogSection(
            rowData = CartModels.Category(category.id, category.title.orEmpty()),
            products = products.map { toCartProduct(it, cartItems, isUserAcceptAdult) },
            tags = category.tags,
            selectedTagId = tagId,
        )
    }
}
