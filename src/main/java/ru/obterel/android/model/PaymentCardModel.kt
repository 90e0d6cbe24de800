package ru.obterel.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A card to pay with: a saved one (id, title, type) or a new one (holder, cryptogram, whether to save it). */
@Parcelize
data class PaymentCardModel(
    val id: Int?,
    val title: String?,
    val type: String?,
    val cardHolder: String? = null,
    val cryptogram: String? = null,
    val saveCard: Boolean = false,
) : Parcelable
