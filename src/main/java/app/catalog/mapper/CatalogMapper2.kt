/*
 * Converts catalog DTOs into domain models. Additional-sale lists go through toCatalogProducts,
 * then toCategory, then toCatalogItem. Each item then fans out to toModifierGroups,
 * toModifierOption, toTagEntities and toAvailability. Most nullable strings and lists come out as
 * "" or empty lists, so the model rarely sees null. Comment lists are resolved through the
 * injected kitchenCommentEntityMapper for every item and modifier, and the class holds no other
 * state.
 */
package app.catalog.mapper

import dto.AdditionalSale
import dto.CategoryTagEntity
import dto.CatalogItemShort
import model.Category
import model.CatalogItem
import model.TagItem
import dagger.Lazy
import comments.KitchenCommentEntity

/**
 * kitchenCommentEntityMapper is a Dagger Lazy. The instance is created on the first get() and
 * reused by every later call from toCatalogItem and toModifier.
 */
class CatalogMapper2 (
    val kitchenCommentEntityMapper: Lazy<KitchenCommentEntity>
) {

    /**
     * Builds one item from the DTO. categoryTags is used only to turn the item's tagIds into
     * TagItem objects. isAdultOnly is passed through unchanged. Missing labels become "" for each
     * label field and a missing maxPrice becomes 0f. options stays null when productOptions is
     * null, unlike photos and allergenIds. hasDiscount is true only when discountIds has at least
     * one entry.
     */
    fun toCatalogItem(
        entity: CatalogItemShort,
        categoryTags: List<CategoryTagEntity>,
        isAdultOnly: Boolean,
    ): CatalogItem {
        return CatalogItem(
            id = entity.id,
            categoryId = entity.categoryId,
            name = entity.name,
            photos = entity.photos ?: emptyList(),
            sku = entity.sku,
            image = entity.image ?: "",
            thumb = entity.thumbnail ?: "",
            price = entity.price,
            discountPrice = entity.discountPrice,
            rating = entity.rating,
            pricePerUnit = entity.pricePerUnit,
            minPrice = entity.minPrice,
            isHidden = entity.isHidden,
            quantityStep = entity.quantityStep,
            extraLabelHot = entity.labels?.hot ?: "",
            extraLabelAlcohol = entity.labels?.alcohol ?: "",
            extraLabelNew = entity.labels?.new ?: "",
            extraLabelVegan = entity.labels?.vegan ?: "",
            extraLabelSpicy = entity.labels?.spicy ?: "",
            extraLabelBestseller = entity.labels?.bestseller ?: "",
            extraLabelSale = entity.labels?.sale ?: "",
            extraLabelPopular = entity.labels?.popular ?: "",
            extraLabelGlutenFree = entity.labels?.glutenFree ?: "",
            maxPrice = entity.maxPrice ?: 0f,
            quantity = entity.quantity,
            allergenIds = entity.allergenIds ?: emptyList(),
            stock = entity.stock,
            oldPrice = entity.oldPrice,
            prepTime = entity.prepTime,
            hasDiscount = !entity.discountIds.isNullOrEmpty(),
            isPromo = entity.isPromo,
            modifiers = toModifierGroups(
                entity.modifierGroups,
                entity.modifiers
            ),
            tagIds = entity.tagIds,
            availableComments = kitchenCommentEntityMapper.get().toModifiers(entity.kitchenCommentIds),
            position = entity.position,
            options = entity.productOptions?.map { toModifierOption(it) },
            tags = toTagEntities(entity.tagIds, categoryTags),
            sortOrder = entity.sortOrder,
            isWeighted = entity.isWeighted,
            availability = toAvailability(entity.availability),
            isAdultOnly = isAdultOnly,
            weight = entity.weight
        )
    }

    /**
     * Products from an additional sale get an empty tag list, so their tagIds never resolve to
     * TagItem objects here. Each product is flagged adult when its id is in adultProductsIds. The
     * name is lowercased with Kotlin's locale-invariant lowercase(), so "Drinks" becomes "drinks".
     */
    fun toCategory(
        entity: AdditionalSale, adultProductsIds: Set<Int>
    ): Category {
        return Category(
            products = entity.items.map {
                toCatalogItem(it, emptyList(), adultProductsIds.contains(it.id))
            },
            name = entity.name.lowercase()
        )
    }

    /**
     * A null list gives an empty result, and the categories keep the input order.
     */
    fun toCatalogProducts(
        entities: List<AdditionalSale>?, adultProductsIds: Set<Int>
    ): List<Category> {
        return entities?.map { toCategory(it, adultProductsIds) } ?: emptyList()
    }

    /**
     * Unlike the item-level labels, an absent labels object stays null here. A present one has
     * each missing label replaced by "".
     */
    fun toModifierOption(entity: CatalogItemShort.ProductOptionEntity): model.CatalogItem.ProductOption {
        return model.CatalogItem.ProductOption(
            id = entity.id,
            name = entity.name,
            price = entity.price,
            weight = entity.weight,
            isDefault = entity.isDefault,
            labels = entity.labels?.let {
                model.CatalogItem.Labels(
                    hot = it.hot ?: "",
                    alcohol = it.alcohol ?: "",
                    new = it.new ?: "",
                    vegan = it.vegan ?: "",
                    spicy = it.spicy ?: "",
                    bestseller = it.bestseller ?: "",
                    sale = it.sale ?: "",
                    popular = it.popular ?: "",
                    glutenFree = it.glutenFree ?: ""
                )
            }
        )
    }

    /**
     * Null or empty tag ids short-circuit to an empty list. Otherwise the result follows the order
     * of categoryTags, not the item's ids. For example, ids [5, 2] with category tags [2, 5, 7]
     * yield tags 2 then 5.
     */
    fun toTagEntities(
        catalogItemTags: List<Int>?,
        categoryTags: List<CategoryTagEntity>
    ): List<TagItem> {
        return if (!catalogItemTags.isNullOrEmpty()) {
            filterTagsByIds(catalogItemTags, categoryTags).map {
                toTag(it)
            }
        } else {
            emptyList()
        }
    }


    fun filterTagsByIds(
        catalogItemTags: List<Int>,
        categoryTags: List<CategoryTagEntity>
    ): List<CategoryTagEntity> {
        // An id repeated in categoryTags appears that many times in the result. The lookup scans
        // catalogItemTags once for each category tag.
        return categoryTags.filter { catalogItemTags.contains(it.id) }
    }

    fun toTag(entity: CategoryTagEntity): TagItem {
        // The icon is always set to an empty string, whatever the source tag holds.
        return TagItem(
            id = entity.id,
            name = entity.name,
            color = entity.color,
            parentId = entity.parentId,
            icon = ""
        )
    }

    /**
     * Codes 1, 2 and 3 map to their states. Null and any other value fall back to AVAILABLE.
     */
    fun toAvailability(availabilityTopEntity: Int?): model.CatalogItem.Availability {
        return when(availabilityTopEntity){
            1 -> model.CatalogItem.Availability.AVAILABLE
            2 -> model.CatalogItem.Availability.AVAILABLE_IN_DIFF_DEPARTMENT
            3 -> model.CatalogItem.Availability.NOT_AVAILABLE
            else -> model.CatalogItem.Availability.AVAILABLE
        }
    }

    fun toModifierGroups(
        modifierGroupEntities: List<CatalogItemShort.ModifierGroupEntity>?,
        availableModifiersEntities: List<CatalogItemShort.ModifierEntity>?
    ): List<model.CatalogItem.ModifierGroup> {
        // Both lists must be non-empty, so a product with groups but no modifiers ends up with no
        // groups at all.
        return if (!modifierGroupEntities.isNullOrEmpty() && !availableModifiersEntities.isNullOrEmpty()) {
            modifierGroupEntities.map {
                toModifierGroup(it, availableModifiersEntities)
            }
        } else {
            emptyList()
        }
    }

    fun toModifierGroup(
        modifierGroupEntity: CatalogItemShort.ModifierGroupEntity,
        availableModifiersEntities: List<CatalogItemShort.ModifierEntity>
    ): model.CatalogItem.ModifierGroup {
        // Modifiers are matched to the group by groupId. A modifier whose groupId matches no group
        // is dropped, and one matching several groups is copied into each.
        val modifiers = availableModifiersEntities.filter {
            it.groupId == modifierGroupEntity.id
        }.map { toModifier(it) }
        // A group counts as optional only when it is neither required nor limited. This flag
        // decides whether visual type 3 can become COMBO.
        val isOptional = !modifierGroupEntity.isRequired && !modifierGroupEntity.isLimited
        return model.CatalogItem.ModifierGroup(
            id = modifierGroupEntity.id,
            name = modifierGroupEntity.name,
            sortOrder = modifierGroupEntity.sortOrder,
            isMultiple = modifierGroupEntity.isMultiple,
            isLimited = modifierGroupEntity.isLimited,
            isRadio = modifierGroupEntity.isRadio,
            hint = modifierGroupEntity.hint,
            visualType = toVisualType(modifierGroupEntity.visualTypeId, isOptional),
            maxChoices = modifierGroupEntity.maxChoices,
            minChoices = modifierGroupEntity.minChoices,
            modifiers = modifiers,
            maxSelect = modifierGroupEntity.maxSelect ?: 0,
            freeCount = modifierGroupEntity.freeCount ?: 0,
            descriptionShort = modifierGroupEntity.descriptionShort ?: "",
            descriptionLong = modifierGroupEntity.descriptionLong ?: "",
            isRequired = modifierGroupEntity.isRequired
        )
    }

    /**
     * Code 3 gives COMBO only when isCanBeCombo is true, and ICON otherwise. For example, code 3
     * on a required group gives ICON. Code 1 gives ICON, and code 2 and any unknown code give
     * SIMPLE.
     */
    fun toVisualType(
        visualTypeEntity: Int,
        isCanBeCombo: Boolean
    ): model.CatalogItem.ModifierGroup.VisualType {
        return when (visualTypeEntity) {
            2 -> model.CatalogItem.ModifierGroup.VisualType.SIMPLE
            3 -> {
                if (isCanBeCombo) model.CatalogItem.ModifierGroup.VisualType.COMBO
                else model.CatalogItem.ModifierGroup.VisualType.ICON

            }
            1 -> model.CatalogItem.ModifierGroup.VisualType.ICON
            else -> model.CatalogItem.ModifierGroup.VisualType.SIMPLE
        }
    }

    fun toModifier(entity: CatalogItemShort.ModifierEntity): model.CatalogItem.ModifierItem {
        return model.CatalogItem.ModifierItem(
            id = entity.id,
            categoryId = entity.categoryId,
            photos = entity.photos ?: emptyList(),
            name = entity.name,
            description = entity.description ?: "",
            image = entity.image ?: "",
            price = entity.price,
            weight = entity.weight,
            maxPrice = entity.maxPrice,
            minPrice = entity.minPrice,
            isFixedWeight = entity.isFixedWeight,
            quantityStep = if (entity.isFixedWeight) 1.0 else entity.quantityStep,
            extraLabelHot = entity.labels?.hot ?: "",
            extraLabelAlcohol = entity.labels?.alcohol ?: "",
            extraLabelNew = entity.labels?.new ?: "",
            extraLabelVegan = entity.labels?.vegan ?: "",
            extraLabelSpicy = entity.labels?.spicy ?: "",
            extraLabelBestseller = entity.labels?.bestseller ?: "",
            extraLabelSale = entity.labels?.sale ?: "",
            extraLabelPopular = entity.labels?.popular ?: "",
            extraLabelGlutenFree = entity.labels?.glutenFree ?: "",
            discountRate = entity.discountRate?:-1.0f,
            quantity = entity.quantity,
            minChoices = entity.minChoices,
            maxChoices = entity.maxChoices,
            sortOrder = entity.sortOrder,
            stock = entity.stock,
            oldPrice = entity.oldPrice ?: 0.0,
            prepTime = entity.prepTime,
            hasDiscount = !entity.discountIds.isNullOrEmpty(),
            tagIds = entity.tagIds,
            availableComments = kitchenCommentEntityMapper.get().toModifiers(entity.kitchenCommentIds),
            position = entity.position,
            groupId = entity.groupId,
            isRequired = entity.isRequired ?: false
        )
    }

    /**
     * Returns null for null input, so the absence of labels is kept. Otherwise each missing label
     * becomes "".
     */
    fun toProductLabels(entity: CatalogItemShort.ProductLabelsEntity?): model.CatalogItem.Labels? {
        if (entity == null) return null
        return model.CatalogItem.Labels(
            hot = entity.hot ?: "",
            alcohol = entity.alcohol ?: "",
            new = entity.new ?: "",
            vegan = entity.vegan ?: "",
            spicy = entity.spicy ?: "",
            bestseller = entity.bestseller ?: "",
            sale = entity.sale ?: "",
            popular = entity.popular ?: "",
            glutenFree = entity.glutenFree ?: ""
        )
    }

}
