package app.mapper

import entity.Cart
import entity.CartItem
import entity.CatalogItem
import entity.Modifier
import entity.TagItem
import menu.ChoiceModifierGroupModel
import menu.ModifierGroupModel
import menu.SimpleModifierGroupModel
import ru.obterel.android.model.CatalogItemModel
import ru.obterel.android.model.KitchenCommentModel

/**
 * Maps catalog entities into UI models; the cart, when given, marks which kitchen comments are
 * already selected for each item.
 */
class CatalogItemMapper {
    /**
     * A null or empty list gives an empty list, so callers never receive null.
     */
    fun toCatalogItems(
        list: List<CatalogItem>?,
        cart: Cart?,
    ): List<CatalogItemModel> = list?.takeIf { it.isNotEmpty() }?.map { toCatalogItem(it, cart) } ?: emptyList()

    fun toInfo(entity: CatalogItem.Labels?): CatalogItemModel.Info? =
        entity?.let {
            CatalogItemModel.Info(
                title = it.title,
                subtitle = it.subtitle,
                composition = it.composition,
                storage = it.storage,
                nutrition = it.nutrition,
                usage = it.usage,
                weight = it.weightLabel,
                volume = it.volume,
                expiry = it.expiry,
            )
        }

    /**
     * Returns null for an empty input, and tags with a null or empty title are dropped before
     * mapping, so title is never null in the result.
     */
    fun toTags(entity: List<TagItem>): List<CatalogItemModel.Tag>? =
        entity
            .takeIf { it.isNotEmpty() }
            ?.filterNot { it.title.isNullOrEmpty() }
            ?.map {
                CatalogItemModel.Tag(
                    id = it.id,
                    name = it.name,
                    color = it.color,
                    title = it.title.orEmpty(),
                )
            }

    /**
     * For modifier-priced items the fallback order is the explicit modifier price, then the
     * cheapest item of the first non-optional group, then the base price.
     */
    fun resolvePrice(item: CatalogItem): Double =
        when {
            item.isModifierPriced -> item.modifierPrice ?: minPrice(item.modifierGroups) ?: item.price
            else -> item.price
        }

    /**
     * Only the first non-optional group counts. Null when there is no such group; minOf throws if
     * that group has no items.
     */
    fun minPrice(groups: List<CatalogItem.ModifierGroup>): Double? =
        groups.firstOrNull { !it.isOptional }?.items?.minOf { it.price }

    /**
     * Several fields cross names on purpose: cost comes from weight, count from cost, imageUrl
     * from thumbnail and thumbnail from imageUrl, uuid from code.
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
        brand = item.brand,
        // -> sku <-
        sku = item.sku,
        thumbnail = item.imageUrl,
        // -> price <-
        price = item.price,
        oldPrice = item.oldPrice,
        cost = item.weight,
        totalPrice = resolvePrice(item),
        discountPrice = item.discountPrice,
        // -> available <-
        isAvailable = item.isAvailable,
        // -> discount <-
        discount = item.discount,
        // -> description <-
        shortDescription = item.shortDescription,
        // -> barcode <-
        barcode = item.barcode,
        // -> measureUnit <-
        measureUnit = item.unit,
        // -> imageUrl <-
        imageUrl = item.thumbnail,
        // -> color <-
        color = item.color,
        // -> uuid <-
        uuid = item.code,
        // -> rotId <-
        rotId = item.vendor,
        // -> country <-
        country = item.country,
        // -> article <-
        article = item.article,
        // -> isNew  <-
        isNew = item.isNew,
        // -> rating <-
        reviewScore = item.rating,
        // -> sort <-
        sort = item.sortOrder,
        // -> items <-
        items = item.childIds,
        // -> quantity <-
        quantity = item.stock,
        limit = item.limit,
        count = item.cost,
        position = item.position,
        isModifierPriced = item.isModifierPriced,
        modifierGroups = item.modifierGroups.map { toModifierGroup(it) },
        groupIds = item.groupIds ?: emptyList(),
        comments = toKitchenComments(item, cart),
        setProducts = item.options?.map { toSetProduct(it) },
        tags = toTags(item.tags) ?: emptyList(),
        isSpecial = item.isSpecial,
    )

    /**
     * Builds the item list (an optional header entry followed by the mapped items), then picks the
     * group model from isOptional.
     */
    fun toModifierGroup(entity: CatalogItem.ModifierGroup): ModifierGroupModel {
        val items =
            mutableListOf<CatalogItemModel.Modifier>().apply {
                // The header entry exists only for named groups. It carries the group id in
                // quantity, position -1 and price 0, and is marked unavailable.
                if (!entity.name.isNullOrEmpty()) {
                    // Header entry for the group, selected only when no item of the group is selected
                    add(
                        CatalogItemModel.Modifier(
                            id = 0,
                            productId = 0,
                            photos =
                                mutableListOf<String>()
                                    .apply { entity.header?.let { add(it) } }
                                    .toList(),
                            name = entity.name!!,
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
                            isSelected = if (entity.items.any { it.isSelected }) 0 else 1,
                        ),
                    )
                }
                // Real items always follow the header, so with a header present index 0 is the
                // header entry.
                addAll(entity.items.map { toModifierItem(it) })
            }.toList().let {
                // Для комбо логики должен быть назначен выбранный элемент дефолтный
                if (!entity.isOptional) return@let it

                // Only COMBO groups without a default item get a forced selection, placed on the
                // first entry, which is the header when the group has a name.
                return@let when {
                    entity.visualType == CatalogItem.ModifierGroup.VisualType.COMBO && it.none { e -> e.isDefault } ->
                        it.mapIndexed { index, modifier ->
                            if (index != 0) return@mapIndexed modifier
                            modifier.copy(isSelected = 1)
                        }

                    else -> it
                }
            }

        // Optional groups become choice groups with limits and a choice type; all others become
        // simple groups without them.
        return when {
            entity.isOptional ->
                ChoiceModifierGroupModel(
                    id = entity.id,
                    title = entity.title,
                    sortOrder = entity.sortOrder,
                    items = items,
                    description = entity.description,
                    modifierDescription = entity.hint,
                    itemIds = entity.itemIds,
                    type = entity.visualType,
                    minItems = entity.minCount,
                    maxItems = entity.maxCount,
                    choiceType = resolveChoiceType(entity),
                    isRequired = entity.isRequired,
                )

            else ->
                SimpleModifierGroupModel(
                    id = entity.id,
                    title = entity.title,
                    sortOrder = entity.sortOrder,
                    items = items,
                    description = entity.description,
                    modifierDescription = entity.hint,
                )
        }
    }

    /**
     * The boolean isSelected is turned into 1 or 0 for the model; comments are always dropped
     * here.
     */
    fun toModifierItem(entity: CatalogItem.ModifierItem) =
        CatalogItemModel.Modifier(
            id = entity.id,
            productId = entity.productId,
            photos = entity.photos,
            name = entity.name,
            brand = entity.brand,
            sku = entity.sku,
            price = entity.price,
            oldPrice = entity.oldPrice,
            weight = entity.weight,
            discountPrice = entity.discountPrice,
            isAvailable = entity.isAvailable,
            discount = entity.discount,
            shortDescription = entity.shortDescription,
            barcode = entity.barcode,
            measureUnit = entity.measureUnit,
            imageUrl = entity.imageUrl,
            color = entity.color,
            code = entity.code,
            unit = entity.unit,
            thumbnail = entity.thumbnail,
            article = entity.article,
            rating = entity.rating,
            sortOrder = entity.sortOrder,
            stock = entity.stock,
            limit = entity.limit,
            minCount = entity.minCount,
            maxCount = entity.maxCount,
            cost = entity.cost,
            position = entity.position,
            isSpecial = entity.isSpecial,
            groupIds = entity.groupIds,
            extraId = entity.extraId,
            comment = emptyList(),
            quantity = entity.quantity,
            isSelected = if (entity.isSelected) 1 else 0,
        )

    fun toSetProduct(entity: CatalogItem.ProductOption) =
        CatalogItemModel.SetProduct(
            id = entity.id,
            name = entity.name,
            price = entity.price,
            weight = entity.weight,
            count = entity.count,
            info = toInfo(entity.labels),
        )

    /**
     * isDefault is always false for modifiers that enter the cart.
     */
    fun toCartModifier(modifier: CatalogItemModel.Modifier) =
        CartItem.Modifier(
            id = modifier.id,
            name = modifier.name,
            price = modifier.price,
            isDefault = false,
            quantity = modifier.quantity,
        )

    /**
     * The cart item starts with total 0.0, no quantity and no modifier groups; only the chosen
     * modifiers and comments are carried over.
     */
    fun toCartItem(
        model: CatalogItemModel,
        modifiers: List<CatalogItemModel.Modifier> = emptyList(),
        comment: List<Modifier> = emptyList(),
    ) = CartItem(
        id = model.id,
        name = model.name,
        sku = model.sku,
        imagesUrl = model.imageUrl,
        price = model.price,
        weight = model.weight,
        age = null,
        total = 0.0,
        isActive = model.isAvailable,
        cost = model.cost,
        totalPrice = model.totalPrice,
        isModifiable = false,
        discount = null,
        modifiers = modifiers.map { toCartModifier(it) },
        modifierGroups = emptyList(),
        comments = comment,
        quantity = null,
        info = null,
        setProducts = emptyList(),
        oldPrice = model.oldPrice,
    )

    /**
     * Returns empty when the item has no comments. Selection is matched by comment id against the
     * first cart line whose catalogItemId equals the item id.
     */
    fun toKitchenComments(
        item: CatalogItem,
        cart: Cart?,
    ): List<KitchenCommentModel> {
        val comments = item.comments ?: return emptyList()
        // Comments already chosen for this item in the cart
        val selected = cart?.items?.find { it.catalogItemId == item.id }?.comments ?: emptyList()
        return comments.map {
            KitchenCommentModel(
                id = it.id,
                text = it.text,
                isSelected = selected.any { e -> e.id == it.id },
            )
        }
    }

    /**
     * isMultipleChoice is checked first, so the combination of both flags maps to
     * MULTIPLE_ITEM_MULTIPLE_CHOICE; with neither flag set the result is single item, single
     * choice.
     */
    fun resolveChoiceType(entity: CatalogItem.ModifierGroup): ChoiceModifierGroupModel.ChoiceType =
        when {
            entity.isMultipleItems && entity.isMultipleChoice -> ChoiceModifierGroupModel.ChoiceType.MULTIPLE_ITEM_MULTIPLE_CHOICE
            !entity.isMultipleItems && entity.isMultipleChoice -> ChoiceModifierGroupModel.ChoiceType.SINGLE_ITEM_MULTIPLE_CHOICE
            entity.isMultipleItems -> ChoiceModifierGroupModel.ChoiceType.MULTIPLE_ITEM_SINGLE_CHOICE
            else -> ChoiceModifierGroupModel.ChoiceType.SINGLE_ITEM_SINGLE_CHOICE
        }
}
