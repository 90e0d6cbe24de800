/*
 * Immutable group of AdditionalProductModel items with an optional free count.
 */
package app.model

data class AdditionalProductsModel(
    val id: String,
    val products: List<AdditionalProductModel>,
    val freeCount: Int?,
    val price: Float,
    val title: String
)
