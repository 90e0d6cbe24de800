/*
 * Holds one restaurant with its location and nested tags and contacts, all parcelable so the whole
 * tree can go into a Bundle.
 */
package ru.obterel.android.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/** A restaurant as the restaurants screen shows it in its list and on its map. */
@Parcelize
data class DepartmentInfoModel(
    val id: Int,
    val name: String,
    val address: String,
    val workTime: List<String>,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val tags: List<InfoTagModel>,
    val contacts: DepartmentContactsModel,
) : Parcelable {

    /**
     * icon is a drawable resource id, or null for a tag without one.
     */
    @Parcelize
    data class InfoTagModel(val title: String, @DrawableRes val icon: Int?) : Parcelable

    @Parcelize
    data class DepartmentContactsModel(val name: String?, val phone: String?) : Parcelable
}
