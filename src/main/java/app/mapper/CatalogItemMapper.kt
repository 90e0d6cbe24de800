/*
 * Turns catalog entities into the screen models used for the catalog, and turns a chosen catalog
 * model back into cart entries. toCatalogItem is the hub: it prices the item through resolvePrice
 * and builds each modifier group through toModifierGroup, which in turn uses toModifierItem and
 * resolveChoiceType. It also marks kitchen comments as selected by looking the item up in the
 * passed cart. The cart is only read, so the same mapper can map a list against any cart snapshot.
 * The reverse path runs through toCartItem and toCartModifier, which keep only the chosen
 * modifiers and comments.
 */
package app.mapper

import model.Cart
import model.CartItem
import model.CatalogItem
import model.CartItem.Comment as Modifier
import model.TagItem
import menu.ChoiceModifierGroupModel
import menu.ModifierGroupModel
import menu.SimpleModifierGroupModel
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.KitchenCommentModel

/**
 * Holds no state, so every method depends only on its arguments.
 */
class CatalogItemMapper {
    /**
     * A null or empty list gives an empty list, and every item is mapped against the same cart.
     */
    fun toCatalogItems(
        list: List<CatalogItem>?,
        cart: Cart?,
    ): List<CatalogItemModel> = list?.takeIf { it.isNotEmpty() }?.map { toCatalogItem(it, cart) } ?: emptyList()

    /**
     * Null labels give null, so a set product without labels has no info; otherwise only title and
     * subtitle are filled from the label text.
     */
    fun toInfo(entity: CatalogItem.Labels?): CatalogItemModel.Info? =
        entity?.let {
            CatalogItemModel.Info(
                title = it.new,
                subtitle = it.sale,
                composition = null,
                storage = null,
                nutrition = null,
                usage = null,
                weight = null,
                volume = null,
                expiry = null,
            )
        }

    /**
     * An empty input list gives null, but a list whose tags all have empty names gives an empty
     * list, and toCatalogItem turns both into an empty list. Example: tags named "" and "Spicy"
     * give one tag, whose name and title are both "Spicy".
     */
    fun toTags(entity: List<TagItem>): List<CatalogItemModel.Tag>? =
        entity
            .takeIf { it.isNotEmpty() }
            ?.filterNot { it.name.isEmpty() }
            ?.map {
                CatalogItemModel.Tag(
                    id = it.id,
                    name = it.name,
                    color = it.color,
                    title = it.name,
                )
            }

    /**
     * Items with modifiers show a starting price: the stored minPrice is used first, then the
     * cheapest modifier of the first required group, then the base price. Example: with minPrice
     * null and a required group priced 120.0 and 90.0, the result is 90.0. An item with no
     * modifiers always gives its price.
     */
    fun resolvePrice(item: CatalogItem): Double =
        when {
            item.modifiers.isNotEmpty() -> item.minPrice ?: minPrice(item.modifiers) ?: item.price
            else -> item.price
        }

    /**
     * Only the first required group counts, even when later groups are also required, and no
     * required group gives null. That group must hold at least one modifier, because minOf throws
     * NoSuchElementException on an empty list.
     */
    fun minPrice(groups: List<CatalogItem.ModifierGroup>): Double? =
        groups.firstOrNull { it.isRequired }?.modifiers?.minOf { it.price }

    /**
     * price keeps the base price while totalPrice carries the resolved starting price. An item
     * counts as new when extraLabelNew is non-empty, and count falls back to 0.0 when the entity
     * has no quantity.
     */
    fun toCatalogItem(
        item: CatalogItem,
        cart: Cart?,
    ) = CatalogItemModel(
        // -> Catalog <-
        id = item.id,
        categoryId = item.categoryId,
        name = item.name,
        // -> photo <-
        imagesUrl = item.photos,
        // -> brand <-
        brand = null,
        // -> sku <-
        sku = item.sku,
        thumbnail = item.image,
        // -> price <-
        price = item.price,
        oldPrice = item.oldPrice,
        cost = null,
        totalPrice = resolvePrice(item),
        discountPrice = item.discountPrice?.toFloat(),
        // -> available <-
        isAvailable = item.availability == CatalogItem.Availability.AVAILABLE,
        // -> discount <-
        discount = null,
        // -> description <-
        shortDescription = null,
        // -> barcode <-
        barcode = null,
        // -> measureUnit <-
        measureUnit = null,
        // -> imageUrl <-
        imageUrl = item.thumb,
        // -> color <-
        color = null,
        // -> uuid <-
        uuid = null,
        // -> rotId <-
        rotId = null,
        // -> country <-
        country = null,
        // -> article <-
        article = null,
        // -> isNew  <-
        isNew = item.extraLabelNew.isNotEmpty(),
        // -> rating <-
        reviewScore = item.rating?.toFloat(),
        // -> sort <-
        sort = item.sortOrder,
        // -> items <-
        items = null,
        // -> quantity <-
        quantity = item.stock,
        limit = null,
        count = item.quantity ?: 0.0,
        position = item.position,
        isModifierPriced = item.modifiers.isNotEmpty(),
        modifierGroups = item.modifiers.map { toModifierGroup(it) },
        groupIds = item.tagIds ?: emptyList(),
        comments = toKitchenComments(item, cart),
        setProducts = item.options?.map { toSetProduct(it) },
        tags = toTags(item.tags) ?: emptyList(),
        isSpecial = item.isPromo,
        weight = item.weight,
        isAdultOnly = item.isAdultOnly,
    )

    /**
     * Builds the visible option list of a group, optionally led by a header entry, then picks a
     * choice or a simple group model. The header must be added before the modifiers so that it
     * sits at index 0, which is the entry the combo default step selects.
     */
    fun toModifierGroup(entity: CatalogItem.ModifierGroup): ModifierGroupModel {
        val items =
            mutableListOf<CatalogItemModel.Modifier>().apply {
                // Unnamed groups get no header, so their first modifier becomes index 0.
                if (entity.name.isNotEmpty()) {
                    // Header entry for the group, selected only when no item of the group is selected
                    add(
                        CatalogItemModel.Modifier(
                            id = 0,
                            productId = 0,
                            photos =
                                mutableListOf<String>()
                                    .apply { entity.descriptionShort.takeIf { it.isNotEmpty() }?.let { add(it) } }
                                    .toList(),
                            name = entity.name,
                            brand = "",
                            sku = "",
                            price = 0.0,
                            oldPrice = 0.0,
                            weight = null,
                            discountPrice = 0.0,
                            isAvailable = false,
                            discount = 0.0,
                            shortDescription = "",
                            barcode = "",
                            measureUnit = "",
                            imageUrl = "",
                            color = "",
                            code = "",
                            unit = "",
                            thumbnail = "",
                            article = "",
                            rating = 0F,
                            sortOrder = 0,
                            stock = 0,
                            limit = 0,
                            minCount = 0,
                            maxCount = 0,
                            cost = 0.0,
                            position = -1,
                            isSpecial = false,
                            groupIds = emptyList(),
                            extraId = null,
                            comment = emptyList(),
                            quantity = entity.id,
                            isSelected = if (entity.modifiers.any { it.quantity ?: 0.0 > 0.0 }) 0 else 1,
                        ),
                    )
                }
                // Modifiers keep their source order after the header.
                addAll(entity.modifiers.map { toModifierItem(it) })
            }.toList().let {
                // Для комбо логики должен быть назначен выбранный элемент дефолтный
                if (entity.isRequired) return@let it

                // Only optional groups reach this step. Example: an optional COMBO group with the
                // header "Sauce" and no default modifier gets its header marked selected; without
                // a name, its first modifier is selected instead. Groups of other visual types, or
                // with a default modifier, pass through unchanged.
                return@let when {
                    entity.visualType == CatalogItem.ModifierGroup.VisualType.COMBO && it.none { e -> e.isDefault } ->
                        it.mapIndexed { index, modifier ->
                            if (index != 0) return@mapIndexed modifier
                            modifier.copy(isSelected = 1)
                        }

                    else -> it
                }
            }

        // Groups with a choice to make (required, or limited) become choice groups with limits and
        // a choice type; all others become simple groups without them.
        return when {
            // A group that has maxChoices but is not required still becomes a choice group, with
            // isRequired false.
            entity.isRequired || entity.maxChoices != null ->
                ChoiceModifierGroupModel(
                    id = entity.id,
                    title = entity.name,
                    sortOrder = entity.sortOrder,
                    items = items,
                    description = entity.descriptionLong,
                    modifierDescription = entity.hint,
                    itemIds = entity.modifiers.map { it.id },
                    type = entity.visualType,
                    minItems = entity.minChoices,
                    maxItems = entity.maxChoices,
                    choiceType = resolveChoiceType(entity),
                    isRequired = entity.isRequired,
                )

            else ->
                SimpleModifierGroupModel(
                    id = entity.id,
                    title = entity.name,
                    sortOrder = entity.sortOrder,
                    items = items,
                    description = entity.descriptionLong,
                    modifierDescription = entity.hint,
                )
        }
    }

    /**
     * A null stock counts as available, as if one unit were in stock, while a stock of 0.0 or
     * below makes the modifier unavailable. quantity is truncated to Int but isSelected tests the
     * raw value, so a quantity of 0.5 gives quantity 0 and isSelected 1. Both id and productId
     * take the modifier id, and groupIds has one entry or is null.
     */
    fun toModifierItem(entity: CatalogItem.ModifierItem) =
        CatalogItemModel.Modifier(
            id = entity.id,
            productId = entity.id,
            photos = entity.photos,
            name = entity.name,
            brand = null,
            sku = null,
            price = entity.price,
            oldPrice = entity.oldPrice,
            weight = entity.weight,
            discountPrice = null,
            isAvailable = (entity.stock ?: 1.0) > 0.0,
            discount = entity.discountRate.toDouble(),
            shortDescription = entity.description,
            barcode = null,
            measureUnit = null,
            imageUrl = entity.image,
            color = null,
            code = null,
            unit = null,
            thumbnail = entity.image,
            article = null,
            rating = 0F,
            sortOrder = entity.sortOrder,
            stock = entity.stock?.toInt(),
            limit = null,
            minCount = entity.minChoices,
            maxCount = entity.maxChoices,
            cost = null,
            position = entity.position,
            isSpecial = entity.hasDiscount,
            groupIds = entity.groupId?.let { listOf(it) },
            extraId = null,
            comment = emptyList(),
            quantity = entity.quantity?.toInt() ?: 0,
            isSelected = if ((entity.quantity ?: 0.0) > 0.0) 1 else 0,
        )

    /**
     * count starts at 1 for default options and at 0 otherwise, so default options appear
     * preselected.
     */
    fun toSetProduct(entity: CatalogItem.ProductOption) =
        CatalogItemModel.SetProduct(
            id = entity.id,
            name = entity.name,
            price = entity.price,
            weight = entity.weight,
            count = if (entity.isDefault) 1 else 0,
            info = toInfo(entity.labels),
        )

    /**
     * Only the first group id is passed on, and modifiers built by toModifierItem carry at most
     * one. amount is the already truncated integer quantity.
     */
    fun toCartModifier(modifier: CatalogItemModel.Modifier) =
        CartItem.Modifier(
            id = modifier.id,
            amount = modifier.quantity,
            groupId = modifier.groupIds?.firstOrNull(),
        )

    /**
     * The cart item starts with the quantity the cart holds and no modifier groups; only the
     * chosen modifiers and comments are carried over.
     */
    fun toCartItem(
        model: CatalogItemModel,
        modifiers: List<CatalogItemModel.Modifier> = emptyList(),
        comment: List<Modifier> = emptyList(),
    ) = CartItem(
        id = model.id,
        name = model.name,
        price = model.price,
        quantity = model.cartQuantity,
        count = model.cartQuantity,
        giftCount = 0.0,
        maxQuantity = model.quantity,
        modifiers = modifiers.map { toCartModifier(it) },
        comments = comment,
    )

    /**
     * Lists every comment the item allows, marking those already attached to the same item in the
     * cart and showing their titles. Example: available ids 3 and 5 with cart comment 5 titled "No
     * onion" give (3, "", unselected) and (5, "No onion", selected).
     */
    fun toKitchenComments(
        item: CatalogItem,
        cart: Cart?,
    ): List<KitchenCommentModel> {
        // Items that allow no comments return early without reading the cart.
        val comments = item.availableComments.takeIf { it.isNotEmpty() } ?: return emptyList()
        // Comments already chosen for this item in the cart
        val selected = cart?.items?.find { it.id == item.id }?.comments ?: emptyList()
        // The first cart entry with this item id decides the selection. With no cart or no such
        // entry, nothing is selected and every text is empty.
        return comments.map {
            KitchenCommentModel(
                id = it,
                text = selected.find { e -> e.id == it }?.title.orEmpty(),
                isSelected = selected.any { e -> e.id == it },
            )
        }
    }

    /**
     * isMultiple picks the item part of the type and isRadio picks the choice part: without
     * isRadio the choice is multiple, and with it the choice is single.
     */
    fun resolveChoiceType(entity: CatalogItem.ModifierGroup): ChoiceModifierGroupModel.ChoiceType =
        when {
            entity.isMultiple && !entity.isRadio -> ChoiceModifierGroupModel.ChoiceType.MULTIPLE_ITEM_MULTIPLE_CHOICE
            !entity.isMultiple && !entity.isRadio -> ChoiceModifierGroupModel.ChoiceType.SINGLE_ITEM_MULTIPLE_CHOICE
            // Reached only when isRadio is true.
            entity.isMultiple -> ChoiceModifierGroupModel.ChoiceType.MULTIPLE_ITEM_SINGLE_CHOICE
            else -> ChoiceModifierGroupModel.ChoiceType.SINGLE_ITEM_SINGLE_CHOICE
        }
}
