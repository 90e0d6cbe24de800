/*
 * Converts department list columns to and from JSON text using one shared Gson instance.
 */
package ru.obterel.android.data.db.tables.department

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import schedule.WorkTime

class DepartmentTypeConverters {

    private val gson = Gson()

    @TypeConverter
    fun listToJson(strings: List<String>?): String? {
        return if (strings == null) null else gson.toJson(strings)
    }

    @TypeConverter
    fun fromStringToList(json: String?): List<String> {
        // A null column reads back as an empty list, so a null list written by listToJson comes
        // back empty rather than null.
        return if (json == null) listOf() else gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
    }

    @TypeConverter
    fun fromStringToWorkTimes(list: String?): List<WorkTime> {
        // The TypeToken keeps the element type that erasure would otherwise lose, so Gson builds
        // WorkTime objects.
        return if (list == null) listOf() else gson.fromJson(list, object : TypeToken<List<WorkTime>>() {}.type)
    }

    @TypeConverter
    fun workTimesToJson(workTime: List<WorkTime?>?): String? {
        return if (workTime != null) gson.toJson(workTime) else null
    }

}
