/*
 * Names which page of the restaurants screen is meant, the list or the map.
 */
package ru.obterel.android.feature.burger.departments.model

/** The two pages of the restaurants screen. */
enum class DepartmentType {
    LIST,
    MAP,
}
