/*
 * Describes a catalog product and its nested types: modifier groups that hold modifier items,
 * product options, labels and availability. Labels appear in two forms. CatalogItem and
 * ModifierItem each keep nine separate extraLabel strings, while a ProductOption carries them
 * grouped in a nullable Labels. Prices mix Double and Float. Most lists are non-null, but tagIds
 * and options may be null.
 */
package model

/** A product of the catalog, with its modifier groups, options, tags and labels. */
data class CatalogItem(
    val id: Int,
    val categoryId: Int?,
    val name: String,
    val photos: List<String>,
    val sku: String?,
    val image: String,
    val thumb: String,
    val price: Double,
    val discountPrice: Double?,
    val rating: Double?,
    val pricePerUnit: Double?,
    val minPrice: Double?,
    val isHidden: Boolean,
    val quantityStep: Double,
    val extraLabelHot: String,
    val extraLabelAlcohol: String,
    val extraLabelNew: String,
    val extraLabelVegan: String,
    val extraLabelSpicy: String,
    val extraLabelBestseller: String,
    val extraLabelSale: String,
    val extraLabelPopular: String,
    val extraLabelGlutenFree: String,
    val maxPrice: Float,
    val quantity: Double?,
    val allergenIds: List<Int>,
    val stock: Double?,
    val oldPrice: Double?,
    val prepTime: Int?,
    val hasDiscount: Boolean,
    val isPromo: Boolean,
    val modifiers: List<ModifierGroup>,
    val tagIds: List<Int>?,
    val availableComments: List<Int>,
    val position: Int?,
    val options: List<ProductOption>?,
    val tags: List<TagItem>,
    val sortOrder: Int?,
    val isWeighted: Boolean,
    val availability: Availability,
    val isAdultOnly: Boolean,
    /** The portion's weight or volume as the menu writes it ("450 г"). */
    val weight: String? = null
) {
    /**
     * Only these three states exist, so a when over availability needs no else branch.
     */
    enum class Availability { AVAILABLE, AVAILABLE_IN_DIFF_DEPARTMENT, NOT_AVAILABLE }

    /**
     * Groups the same nine label strings that CatalogItem holds as separate extraLabel fields; all
     * of them are non-null.
     */
    data class Labels(
        val hot: String, val alcohol: String, val new: String, val vegan: String, val spicy: String,
        val bestseller: String, val sale: String, val popular: String, val glutenFree: String
    )

    /**
     * An option has its own price and weight. Its labels may be null, unlike the item's own
     * non-null label fields.
     */
    data class ProductOption(val id: Int, val name: String, val price: Double, val weight: String?, val isDefault: Boolean, val labels: Labels?)

    /**
     * Limits are stored twice: nullable minChoices and maxChoices, plus non-null maxSelect and
     * freeCount. isMultiple, isLimited and isRadio are separate flags, so nothing here constrains
     * how they combine.
     */
    data class ModifierGroup(
        val id: Int,
        val name: String,
        val sortOrder: Int?,
        val isMultiple: Boolean,
        val isLimited: Boolean,
        val isRadio: Boolean,
        val hint: String?,
        val visualType: VisualType,
        val maxChoices: Int?,
        val minChoices: Int?,
        val modifiers: List<ModifierItem>,
        val maxSelect: Int,
        val freeCount: Int,
        val descriptionShort: String,
        val descriptionLong: String,
        val isRequired: Boolean
    ) {
        /**
         * ChoiceModifierGroupModel reuses this enum for its type field.
         */
        enum class VisualType { ICON, SIMPLE, COMBO }
    }

    /**
     * A modifier inside a group. groupId can point back to its ModifierGroup but is nullable.
     * oldPrice is non-null here, though it is nullable on CatalogItem.
     */
    data class ModifierItem(
        val id: Int,
        val categoryId: Int?,
        val photos: List<String>,
        val name: String,
        val description: String,
        val image: String,
        val price: Double,
        val weight: String?,
        val maxPrice: Double?,
        val minPrice: Double?,
        val isFixedWeight: Boolean,
        val quantityStep: Double,
        val extraLabelHot: String,
        val extraLabelAlcohol: String,
        val extraLabelNew: String,
        val extraLabelVegan: String,
        val extraLabelSpicy: String,
        val extraLabelBestseller: String,
        val extraLabelSale: String,
        val extraLabelPopular: String,
        val extraLabelGlutenFree: String,
        val discountRate: Float,
        val quantity: Double?,
        val minChoices: Int?,
        val maxChoices: Int?,
        val sortOrder: Int?,
        val stock: Double?,
        val oldPrice: Double,
        val prepTime: Int?,
        val hasDiscount: Boolean,
        val tagIds: List<Int>?,
        val availableComments: List<Int>,
        val position: Int?,
        val groupId: Int?,
        val isRequired: Boolean
    )
}
