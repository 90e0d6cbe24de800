/*
 * Holds what identifies a cart item: its id, optional modifier and comment lists, and flags. It is
 * Parcelable, so Android can carry it in a bundle.
 */
package ru.obterel.android.feature.catalog.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.obterel.android.model.ModifierModel

/**
 * The two trailing flags default to false, so callers that build an ordinary item can leave them
 * out.
 */
@Parcelize
data class CartItemInfoModel(val itemId: Int,
                             val modifiers: List<ModifierModel>?,
                             val isMutableItem: Boolean,
                             val comments: List<Int>?,
                             val isNavigateToCatalog: Boolean = false,
                             val isRecommendedProduct: Boolean = false): Parcelable
