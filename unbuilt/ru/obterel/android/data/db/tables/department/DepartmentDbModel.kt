/*
 * Defines the Room row for the department table, with one column per property and id as the
 * primary key.
 */
package ru.obterel.android.data.db.tables.department

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import schedule.WorkTime

/**
 * Room cannot store the two work-time lists directly, so they need type converters such as the
 * JSON ones in DepartmentTypeConverters.
 */
@Entity(tableName = "department")
class DepartmentDbModel(
    @PrimaryKey @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "lat") var lat: Double,
    @ColumnInfo(name = "lng") var lng: Double,
    @ColumnInfo(name = "address") var address: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "self_delivery") var isSelfDelivery: Boolean,
    @ColumnInfo(name = "self_delivery_auto") var isSelfDeliveryAuto: Boolean,
    @ColumnInfo(name = "restaurant") var isRestaurant: Boolean,
    @ColumnInfo(name = "self_delivery_discount") var selfDeliveryDiscount: Int,
    @ColumnInfo(name = "restaurant_discount") var restaurantDiscount: Int,
    @ColumnInfo(name = "worktime") val workTime: List<String>?,
    @ColumnInfo(name = "worktime_raw") val workTimeRaw: List<WorkTime>?,
    @ColumnInfo(name = "city_id") var cityId: Int,
    @ColumnInfo(name = "mini") var isMini: Boolean,
    @ColumnInfo(name = "full_day") var isFullDay: Boolean,
) {
    /**
     * The empty companion object lets extension functions be declared on DepartmentDbModel itself.
     */
    companion object
}
