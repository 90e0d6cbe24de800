/*
 * Declares the sealed item types of catalog lists, so a when over CatalogItems can be exhaustive;
 * ChipTag is the only one.
 */
package ru.obterel.android.model.catalog

/** Items of the catalog lists. */
sealed class CatalogItems {

    /** A subcategory chip of a category: the category id, the tag id it selects, its text and whether it is selected. */
    data class ChipTag(
        private val categoryId: Int,
        private val tagId: Int,
        private val title: String,
        private val checked: Boolean
    ) : CatalogItems() {
        /**
         * The fields are private; these accessors are the only way to read them.
         */
        fun id(): Int = categoryId
        fun value(): Int = tagId
        fun text(): String = title
        fun isChecked(): Boolean = checked
    }
}
