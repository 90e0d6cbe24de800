package gift

/**
 * One gift the user may pick: how many are taken, the most of it, and the row's states kept by
 * GiftTypePresenter.
 */
data class GiftItem(
    val id: Int,
    val name: String,
    val photo: String?,
    val count: Int,
    val maxCount: Int,
    val locked: Boolean,
    val increased: Boolean
)
