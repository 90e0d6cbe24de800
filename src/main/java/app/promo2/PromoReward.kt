/*
 * Closed set of six reward shapes shown for a promotion, each exposing a description, a product
 * list and a maxQuantity. Discount, Dish, GiftSimple and Error default maxQuantity to -1,
 * GiftSingle to 1, while GiftMultiply must be given its value.
 */
package app.promo2

import java.io.Serializable

sealed interface PromoReward : Serializable {
    val maxQuantity: Int
    val products: List<ProductModel>
    val description: String

    data class Discount(
        override val description: String,
        val maxDiscountAmount: Float?,
        override val maxQuantity: Int = -1,
        override val products: List<ProductModel> = emptyList(),
        ) : PromoReward

    data class Dish(
        override val description: String,
        val maxDiscountAmount: Float?,
        override val maxQuantity: Int = -1,
        override val products: List<ProductModel>,
    ) : PromoReward


    data class GiftSimple(
        override val description: String,
        override val maxQuantity: Int = -1,
        override val products: List<ProductModel>,
    ) : PromoReward

    data class GiftSingle(
        override val description: String,
        override val maxQuantity: Int = 1,
        override val products: List<ProductModel>,
    ) : PromoReward

    data class GiftMultiply(
        override val description:String,
        override val maxQuantity:Int,
        override val products: List<ProductModel>,
    ) : PromoReward

    /**
     * Fallback for unmappable rewards: -1 quantity, no products, empty description, printed as
     * "Error".
     */
    data object Error : PromoReward {
        override val maxQuantity: Int
            get() = -1
        override val products: List<ProductModel>
            get() = emptyList()

        override fun toString(): String {
            return "Error"
        }

        override val description: String
            get() = ""

    }
}
