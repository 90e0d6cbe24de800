package dto

/** A catalog category as the API sends it. */
data class ProductInfoEntity(
    val id: Int,
    val name: String?,
    val title: String?,
    val position: Int?,
    val description: String?,
    val image: String?,
    val url: String?,
    val slug: String?,
    val sortOrder: Int?,
    val isVisible: Boolean,
    val tags: List<CategoryTagEntity>?,
    val isAdult: Boolean?
)
