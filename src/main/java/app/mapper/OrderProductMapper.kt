/*
 * Converts order line items into the product models shown for an order. toProduct drives the
 * conversion and hands components, order modifiers, comments and info to small converters, each of
 * which maps one nested entity. Missing names, info text and comment lists become empty values
 * rather than null.
 */
package app.mapper

import model.OrderItem
import model.OrderItem.Comment as Modifier
import ru.obterel.android.model.OrderProductModel

class OrderProductMapper {
    fun toProducts(entities: List<OrderItem>): List<OrderProductModel> = entities.map { toProduct(it) }

    /**
     * A component without a name gets an empty title.
     */
    fun toComponent(entity: OrderItem.Component) =
        OrderProductModel.ComponentModel(
            id = entity.id,
            count = entity.quantity,
            title = entity.name ?: "",
            value = entity.weight,
        )

    /**
     * Always returns an Info, even for null input, in which case the text is empty.
     */
    fun toInfo(info: OrderItem.Info?) =
        OrderProductModel.Info(
            text = info?.text ?: "",
        )

    fun toModifier(entity: OrderItem.Modifier) =
        OrderProductModel.ModifierModel(
            name = entity.name,
            price = entity.price,
            id = entity.id,
            quantity = entity.quantity,
        )

    /**
     * The comment's text becomes the model's name.
     */
    fun toComment(comment: Modifier): OrderProductModel.CommentModel =
        OrderProductModel.CommentModel(
            id = comment.id,
            name = comment.text,
        )

    /**
     * count is taken from quantity, sku from code, and modifiers from components, while the order
     * modifiers go to modifierComments.
     */
    fun toProduct(entity: OrderItem) =
        OrderProductModel(
            id = entity.productId,
            name = entity.name,
            sku = entity.code,
            price = entity.price,
            imageUrl = entity.imageUrl,
            isAvailable = entity.isAvailable,
            weight = entity.weight,
            count = entity.quantity,
            modifiers = entity.components.map { toComponent(it) },
            hasModifiers = entity.hasModifiers,
            discount = entity.discount,
            comments = entity.comments?.map { toComment(it) } ?: emptyList(),
            modifierComments = entity.modifiers.map { toModifier(it) },
            info = toInfo(entity.info),
        )
}
