package ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes

import catalog.CardType
import catalog.CartModels
import model.CartItem
import model.CatalogItem

/** Top dishes as product cards with their count in the cart, and a card back as a cart line of one unit. */
class CartItemMapper {

    /** An adult-only dish stays marked until the user confirms the age. */
    fun toCartProduct(item: CatalogItem, cartItems: List<CartItem>, isUserAcceptAdult: Boolean): CartModels.CartProduct {
        val count = cartItems.filter { it.id == item.id }.sumOf { it.count }.toInt()
        return CartModels.CartProduct(
            id = item.id,
            productId = item.id,
            title = item.name,
            countAndWeight = "",
            imageUrl = item.image,
            price = item.price,
            discountPrice = item.discountPrice?.toFloat(),
            selfDiscountPercent = null,
            rating = (item.rating ?: 0.0).toFloat(),
            tags = item.tags,
            hasModifiers = item.modifiers.isNotEmpty(),
            isAdultOnly = item.isAdultOnly && !isUserAcceptAdult,
            cartCount = count,
            count = count,
            maxCount = item.stock?.toInt(),
            availabilityTop = CartModels.CartProduct.Availability.valueOf(item.availability.name),
            cardType = CardType.DEFAULT_CARD,
        )
    }

    fun toCartItem(item: CartModels.CartProduct): CartItem =
        CartItem(item.id, item.title, item.price, 1.0, item.count.toDouble(), 0.0, item.maxCount?.toDouble(), emptyList(), emptyList())
}
