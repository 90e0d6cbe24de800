package ru.obterel.android.model.rating_score

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A dish, or one of its components, as the order rating lists it with the stars it was given. */
@Parcelize
data class RatingOrderScoreModel(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val price: Double?,
    val rating: Float,
) : Parcelable
