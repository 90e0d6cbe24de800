/*
 * Holds one modifier product as an immutable serializable record: identity and grouping, photos
 * and text, prices, nutrition values kept as strings, rating and score counts, quantity rules and
 * optional comments. Equality, hashing and the string form are written out by hand over every
 * constructor property, in the same declaration order. Two records are equal only when each
 * property matches, and hashCode mixes the same properties, so equal records hash alike.
 */
package be

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer from the primary constructor; since no property has
 * a default, each one is required in decoded input under the default format settings.
 */
@Serializable
class ModifierProduct(
    val id: Int,
    val groupId : Int,
    val photos: List<String>,
    val title: String,
    val consist: String,
    val description: String,
    val price: Double,
    val priceBeforeDiscount : Float?,
    val weight: String,
    val calories: String,
    val proteins: String,
    val fats: String,
    val carbohydrates: String,
    val calories100: String,
    val proteins100: String,
    val fats100: String,
    val carbohydrates100: String,
    val rating: Float,
    val popularScore : Float,
    val categoryId: Int,
    val tags: List<Int>?,
    val preference: Double,
    val isUsedInPromo : Boolean,
    val offerId: Int?,
    val isSelected: Boolean,

    val pricePer: Double?,
    val maxQuantity: Double?,
    val isCountable: Boolean,
    val countStep: Double,

    val scoresCount :Int,
    val sortOrder : Int,
    val goodScoresCount :Int,
    val normScoresCount :Int,
val badScoresCount :Int,
    val comments: List<Comment>?,
) {

    /**
     * Returns false at the first property that differs, after a same-reference shortcut; the lists
     * photos, tags and comments compare element by element, so the result depends on the elements'
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierProduct) return false
        val that = other
        if (this.id != that.id) return false
        if (this.groupId != that.groupId) return false
        if (this.photos != that.photos) return false
        if (this.title != that.title) return false
        if (this.consist != that.consist) return false
        if (this.description != that.description) return false
        // Non-null floating fields are compared with compareTo instead of ==, so NaN equals NaN
        // and 0.0 differs from -0.0. This matches Double.hashCode and Float.hashCode, which hash
        // the bit pattern. For example, price 0.0 against -0.0 gives compareTo 1, so the records
        // are unequal, as their hashes may be.
        if (this.price.compareTo(that.price) != 0) return false
        if (this.priceBeforeDiscount != that.priceBeforeDiscount) return false
        if (this.weight != that.weight) return false
        if (this.calories != that.calories) return false
        if (this.proteins != that.proteins) return false
        if (this.fats != that.fats) return false
        if (this.carbohydrates != that.carbohydrates) return false
        if (this.calories100 != that.calories100) return false
        if (this.proteins100 != that.proteins100) return false
        if (this.fats100 != that.fats100) return false
        if (this.carbohydrates100 != that.carbohydrates100) return false
        if (this.rating.compareTo(that.rating) != 0) return false
        if (this.popularScore.compareTo(that.popularScore) != 0) return false
        if (this.categoryId != that.categoryId) return false
        if (this.tags != that.tags) return false
        if (this.preference.compareTo(that.preference) != 0) return false
        if (this.isUsedInPromo != that.isUsedInPromo) return false
        if (this.offerId != that.offerId) return false
        if (this.isSelected != that.isSelected) return false
        if (this.pricePer != that.pricePer) return false
        if (this.maxQuantity != that.maxQuantity) return false
        if (this.isCountable != that.isCountable) return false
        if (this.countStep.compareTo(that.countStep) != 0) return false
        if (this.scoresCount != that.scoresCount) return false
        if (this.sortOrder != that.sortOrder) return false
        if (this.goodScoresCount != that.goodScoresCount) return false
        if (this.normScoresCount != that.normScoresCount) return false
        if (this.badScoresCount != that.badScoresCount) return false
        if (this.comments != that.comments) return false
        return true
    }

    /**
     * Folds each property into a running value with multiplier 31, in the same order as equals;
     * overflow wraps silently. For example, id 1 and groupId 2 give 31 * 1 + 2 = 33 after two
     * steps, since Int.hashCode returns the value itself. A property added to the constructor must
     * be added here and in equals, or equal records could hash differently.
     */
    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = (31 * result + this.groupId.hashCode())
        result = (31 * result + this.photos.hashCode())
        result = (31 * result + this.title.hashCode())
        result = (31 * result + this.consist.hashCode())
        result = (31 * result + this.description.hashCode())
        result = (31 * result + this.price.hashCode())
        // A null contributes 0, so nullable properties hash without a call on null, and two
        // records that both hold null get the same contribution.
        result = (31 * result + (if (priceBeforeDiscount != null) priceBeforeDiscount.hashCode() else 0))
        result = (31 * result + this.weight.hashCode())
        result = (31 * result + this.calories.hashCode())
        result = (31 * result + this.proteins.hashCode())
        result = (31 * result + this.fats.hashCode())
        result = (31 * result + this.carbohydrates.hashCode())
        result = (31 * result + this.calories100.hashCode())
        result = (31 * result + this.proteins100.hashCode())
        result = (31 * result + this.fats100.hashCode())
        result = (31 * result + this.carbohydrates100.hashCode())
        result = (31 * result + this.rating.hashCode())
        result = (31 * result + this.popularScore.hashCode())
        result = (31 * result + this.categoryId.hashCode())
        result = (31 * result + (if (tags != null) tags.hashCode() else 0))
        result = (31 * result + this.preference.hashCode())
        result = (31 * result + this.isUsedInPromo.hashCode())
        result = (31 * result + (if (offerId != null) offerId.hashCode() else 0))
        result = (31 * result + this.isSelected.hashCode())
        result = (31 * result + (if (pricePer != null) pricePer.hashCode() else 0))
        result = (31 * result + (if (maxQuantity != null) maxQuantity.hashCode() else 0))
        result = (31 * result + this.isCountable.hashCode())
        // countStep is compared with compareTo in equals, which agrees with the bit-based
        // Double.hashCode used here.
        result = (31 * result + countStep.hashCode())
        result = (31 * result + this.scoresCount.hashCode())
        result = (31 * result + this.sortOrder.hashCode())
        result = (31 * result + this.goodScoresCount.hashCode())
        result = (31 * result + this.normScoresCount.hashCode())
        result = (31 * result + this.badScoresCount.hashCode())
        // comments hashes through its elements, so the result depends on Comment's own hashCode.
        result = (31 * result + (if (comments != null) comments.hashCode() else 0))
        return result
    }

    /**
     * Lists every property in declaration order as name=value; lists print through their elements'
     * toString, and nulls print as the text null.
     */
    override fun toString(): String {
        return "ModifierProduct(id=${this.id}, groupId=${this.groupId}, photos=${this.photos}, title=${this.title}, consist=${this.consist}, description=${this.description}, price=${this.price}, priceBeforeDiscount=$priceBeforeDiscount, weight=${this.weight}, calories=${this.calories}, proteins=${this.proteins}, fats=${this.fats}, carbohydrates=${this.carbohydrates}, calories100=${this.calories100}, proteins100=${this.proteins100}, fats100=${this.fats100}, carbohydrates100=${this.carbohydrates100}, rating=${this.rating}, popularScore=${this.popularScore}, categoryId=${this.categoryId}, tags=${this.tags}, preference=${this.preference}, isUsedInPromo=${this.isUsedInPromo}, offerId=$offerId, isSelected=${this.isSelected}, pricePer=$pricePer, maxQuantity=$maxQuantity, isCountable=${this.isCountable}, countStep=$countStep, scoresCount=${this.scoresCount}, sortOrder=${this.sortOrder}, goodScoresCount=${this.goodScoresCount}, normScoresCount=${this.normScoresCount}, badScoresCount=${this.badScoresCount}, comments=${this.comments})"
    }
}
