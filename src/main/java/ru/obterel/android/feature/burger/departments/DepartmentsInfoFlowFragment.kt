/*
 * Hosts the restaurants screen: a toolbar, a loading indicator and a two-tab pager with the list
 * and the map. The presenter loads the restaurants and calls showDepartments, which builds the
 * pager adapter. Through DepartmentsHost, switchScreen moves to a tab and can open a restaurant
 * there, and setUserLocation stores the user's place.
 */
package ru.obterel.android.feature.burger.departments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.di.DepartmentsComponent
import app.view.base.BaseFragment2
import app.view.base.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentDepartmentsInfoFlowBinding
import ru.obterel.android.feature.burger.departments.model.DepartmentType
import ru.obterel.android.model.DepartmentInfoModel
import ui.departments.DepartmentsPagerAdapter
import javax.inject.Inject
import location.UserLocation

/**
 * The restaurants screen: the list and the map of the restaurants on two tabs.
 */
class DepartmentsInfoFlowFragment : BaseFragment2(), DepartmentsInfoFlowView, DepartmentsHost {

    private val binding by viewBinding(FragmentDepartmentsInfoFlowBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: DepartmentsInfoFlowPresenter

    /**
     * Null until the first showDepartments; switchScreen does nothing while it is null.
     */
    private var pagerAdapter: DepartmentsPagerAdapter? = null

    /**
     * Written only through setUserLocation, and stays null until then.
     */
    var userLocation: UserLocation? = null
        private set

    override val layoutId: Int? = R.layout.fragment_departments_info_flow

    @ProvidePresenter
    fun providePresenter(): DepartmentsInfoFlowPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because providePresenter returns the lateinit
        // presenter, which throws if it is read unset.
        requireComponent(DepartmentsComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { mainRouter.exit() }
    }

    override fun showLoading(value: Boolean) {
        binding.loading.isVisible = value
    }

    override fun showDepartments(departments: List<DepartmentInfoModel>) {
        // Each call builds a fresh adapter and replaces the pager's current one.
        val adapter = DepartmentsPagerAdapter(this, departments)
        pagerAdapter = adapter
        binding.pager.adapter = adapter
        // The map page handles its own gestures, so the pager does not swipe.
        binding.pager.isUserInputEnabled = false
        // Tab 0 is labelled as the list, and every other position as the map.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(if (position == 0) R.string.departments_tab_list else R.string.departments_tab_map)
        }.attach()
    }

    override fun switchScreen(type: DepartmentType, departmentId: Int?) {
        val adapter = pagerAdapter ?: return
        // Switches, with animation, to the tab index the adapter gives for that type.
        binding.pager.setCurrentItem(adapter.tabIndexOf(type), true)
        if (departmentId != null) {
            // The restaurant opens only when the adapter finds a fragment for that tab.
            adapter.findFragment(type)?.openDepartment(departmentId)
        }
    }

    override fun setUserLocation(userLocation: UserLocation) {
        this.userLocation = userLocation
    }
}
