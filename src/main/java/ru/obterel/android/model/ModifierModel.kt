package ru.obterel.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A modifier chosen for a product: its id, its group and the amount. */
@Parcelize
data class ModifierModel(val id: Int, val groupId: Int, val amount: Int) : Parcelable
