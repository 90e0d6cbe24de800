/*
 * Immutable data holder for one item's id, title, count, price, free count, group and extra flag.
 */
package app.model

data class AdditionalProductModel(
    val id: Int,
    val title: String?,
    val count: Int,
    val price: Float,
    val freeCount: Int,
    val groupId: String,
    val isCanAddExtra: Boolean

)
