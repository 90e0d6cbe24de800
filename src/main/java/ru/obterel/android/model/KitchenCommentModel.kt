/*
 * Holds a kitchen comment option, with name and isChecked as read-only aliases of text and
 * isSelected.
 */
package ru.obterel.android.model

/** A kitchen comment (an ingredient to leave out) offered for a product, and whether it is chosen. */
data class KitchenCommentModel(
    val id: Int,
    val text: String,
    val isSelected: Boolean,
) {
    val name: String get() = text
    val isChecked: Boolean get() = isSelected
}
