/*
 * Nested types carry the labels, options, modifier groups and modifiers of a product. The non-null
 * fields id, name, price, isHidden, quantityStep, isPromo and isWeighted have no default and must
 * be supplied; only weight defaults to null.
 */
package dto

/** A product as the catalog API sends it. */
data class CatalogItemShort(
    val id: Int,
    val categoryId: Int?,
    val categoryIds: List<Int>?,
    val name: String,
    val photos: List<String>?,
    val sku: String?,
    val image: String?,
    val thumbnail: String?,
    val price: Double,
    val discountPrice: Double?,
    val rating: Double?,
    val pricePerUnit: Double?,
    val minPrice: Double?,
    val isHidden: Boolean,
    val quantityStep: Double,
    val labels: ProductLabelsEntity?,
    val maxPrice: Float?,
    val quantity: Double?,
    val allergenIds: List<Int>?,
    val stock: Double?,
    val oldPrice: Double?,
    val prepTime: Int?,
    val discountIds: List<Int>?,
    val isPromo: Boolean,
    val modifierGroups: List<ModifierGroupEntity>?,
    val modifiers: List<ModifierEntity>?,
    val tagIds: List<Int>?,
    val kitchenCommentIds: List<Int>?,
    val position: Int?,
    val productOptions: List<ProductOptionEntity>?,
    val sortOrder: Int?,
    val isWeighted: Boolean,
    val availability: Int?,
    val weight: String? = null
) {
    /**
     * Each label is a separate nullable String.
     */
    data class ProductLabelsEntity(
        val hot: String?, val alcohol: String?, val new: String?, val vegan: String?, val spicy: String?,
        val bestseller: String?, val sale: String?, val popular: String?, val glutenFree: String?
    )

    /**
     * id, name, price and isDefault are required; weight and labels may be null.
     */
    data class ProductOptionEntity(val id: Int, val name: String, val price: Double, val weight: String?, val isDefault: Boolean, val labels: ProductLabelsEntity?)

    /**
     * Choice limits come as several nullable counts (maxChoices, minChoices, maxSelect, freeCount)
     * beside the required flags isMultiple, isLimited, isRadio and isRequired.
     */
    data class ModifierGroupEntity(
        val id: Int,
        val name: String,
        val sortOrder: Int?,
        val isMultiple: Boolean,
        val isLimited: Boolean,
        val isRadio: Boolean,
        val hint: String?,
        val visualTypeId: Int,
        val maxChoices: Int?,
        val minChoices: Int?,
        val maxSelect: Int?,
        val freeCount: Int?,
        val descriptionShort: String?,
        val descriptionLong: String?,
        val isRequired: Boolean
    )

    /**
     * Repeats many product fields, but maxPrice is a Double here and a Float on the product;
     * groupId and isRequired may be null.
     */
    data class ModifierEntity(
        val id: Int,
        val categoryId: Int?,
        val photos: List<String>?,
        val name: String,
        val description: String?,
        val image: String?,
        val price: Double,
        val weight: String?,
        val maxPrice: Double?,
        val minPrice: Double?,
        val isFixedWeight: Boolean,
        val quantityStep: Double,
        val labels: ProductLabelsEntity?,
        val discountRate: Float?,
        val quantity: Double?,
        val minChoices: Int?,
        val maxChoices: Int?,
        val sortOrder: Int?,
        val stock: Double?,
        val oldPrice: Double?,
        val prepTime: Int?,
        val discountIds: List<Int>?,
        val tagIds: List<Int>?,
        val kitchenCommentIds: List<Int>?,
        val position: Int?,
        val groupId: Int?,
        val isRequired: Boolean?
    )
}
