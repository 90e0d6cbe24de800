/*
 * Feeds a ViewPager2 two pages that share one department list: position 0 is the list fragment and
 * every other position is the map. tabIndexOf maps a DepartmentType to its page, and findFragment
 * fetches that page once the adapter has created it.
 */
package ui.departments

import departments.DepartmentFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.obterel.android.feature.burger.departments.model.DepartmentType
import ru.obterel.android.feature.burger.departments.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment
import ru.obterel.android.model.DepartmentInfoModel

/**
 * Адаптер для ViewPager2, управляющий отображением двух экранов списка отделений:
 * списка и карты.
 */
class DepartmentsPagerAdapter(
    fragment: Fragment,
    private var departments: List<DepartmentInfoModel>,
) : FragmentStateAdapter(fragment) {

    private val childFragmentManager: FragmentManager = fragment.childFragmentManager

    override fun getItemCount(): Int = 2

    /**
     * Ids equal positions, so the pages, which are added to the host's child manager, carry the
     * tags "f0" and "f1" that findFragment rebuilds.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DepartmentsListFragment.newInstance(departments)
            else -> DepartmentsMapFragment.newInstance(departments)
        }
    }

    fun findFragment(type: DepartmentType): DepartmentFragment? {
        // Null before that page is created, or if it is not a DepartmentFragment.
        return childFragmentManager.findFragmentByTag("f${tabIndexOf(type)}") as? DepartmentFragment
    }

    fun tabIndexOf(type: DepartmentType): Int {
        return when (type) {
            DepartmentType.LIST -> 0
            DepartmentType.MAP -> 1
        }
    }
}
