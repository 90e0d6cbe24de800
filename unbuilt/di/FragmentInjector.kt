package di

import ru.obterel.android.feature.burger.departments.DepartmentsMapFragment

/** The restaurants map. */
interface FragmentInjector {
    fun inject(fragment: DepartmentsMapFragment)
}
