package ru.obterel.android.feature.burger.departments

import location.UserLocation
import ru.obterel.android.feature.burger.departments.model.DepartmentType

/** The restaurants screen that hosts the list and map pages. */
interface DepartmentsHost {
    /** Shows the page of [type], opened on the restaurant [departmentId] when one is given. */
    fun switchScreen(type: DepartmentType, departmentId: Int?)

    /** Keeps the user's location once the map page has found it. */
    fun setUserLocation(userLocation: UserLocation)
}
