/*
 * Declares injection for the departments info flow, list and map fragments.
 */
package app.di

import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.burger.departments.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment

interface DepartmentsComponent {
    /**
     * The fully qualified name refers to the same class as the import above.
     */
    fun inject(fragment: ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment)
    fun inject(fragment: DepartmentsListFragment)
    fun inject(fragment: DepartmentsMapFragment)
}
