/*
 * Holds an ordered product with its components, comments and priced modifiers as nested types.
 */
package ru.obterel.android.model

/** A product of an order as the order screens show it. */
data class OrderProductModel(
    val id: Int,
    val name: String,
    val sku: String?,
    val price: Double,
    val imageUrl: String?,
    val isAvailable: Boolean,
    val weight: String?,
    val count: Int?,
    val modifiers: List<ComponentModel>,
    val hasModifiers: Boolean,
    val discount: Double?,
    val comments: List<CommentModel>,
    val modifierComments: List<ModifierModel>,
    val info: Info,
) {
    data class ComponentModel(val id: Int, val count: Int, val title: String, val value: String?)

    data class Info(val text: String)

    /**
     * This nested type, not the package's ModifierModel, is what modifierComments holds: a name, a
     * price and a quantity per modifier.
     */
    data class ModifierModel(val name: String, val price: Double, val id: Int, val quantity: Int)

    data class CommentModel(val id: Int, val name: String)
}
