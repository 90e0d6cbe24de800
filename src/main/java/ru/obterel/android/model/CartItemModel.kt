package ru.obterel.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A cart line handed to a dialog: the product and the ids of its chosen options. */
@Parcelize
data class CartItemModel(val productId: Int, val options: List<Int>) : Parcelable
