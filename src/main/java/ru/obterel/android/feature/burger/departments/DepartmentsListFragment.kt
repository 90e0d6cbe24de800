/*
 * Shows departments in a vertical RecyclerView, and a tapped phone number in a row calls
 * callPhone. newInstance packs the departments into the arguments as a parcelable array.
 * providePresenter reads them back and hands them to the injected presenter. On first attach the
 * presenter calls showDepartments, which fills the adapter. The presenter is both injected and
 * registered with Moxy, so injection has to finish before Moxy asks for it.
 */
package ru.obterel.android.feature.burger.departments

import app.view.base.BaseFragment2
import app.view.base.viewBinding
import ru.obterel.android.databinding.FragmentDepartmentsListBinding
import app.di.DepartmentsComponent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.model.DepartmentInfoModel
import ru.obterel.android.R
import ru.obterel.android.feature.burger.departments.DepartmentsView

class DepartmentsListFragment : BaseFragment2(), DepartmentsView {

    private val binding: FragmentDepartmentsListBinding by viewBinding(DepartmentsListFragmentBinder.binder)

    @Inject
    @InjectPresenter
    lateinit var presenter: DepartmentPresenter

    /**
     * Starts with an empty list so setupList can attach it to the RecyclerView before
     * showDepartments supplies the data.
     */
    private var adapter: DepartmentsAdapter = DepartmentsAdapter(emptyList())

    companion object {
        fun newInstance(departments: List<DepartmentInfoModel>): DepartmentsListFragment {
            val data = Bundle()
            // Stored as an array because the Bundle keeps parcelable arrays, so each
            // DepartmentInfoModel must be Parcelable.
            val infoModels = departments.toTypedArray()
            data.putParcelableArray(KEY_DEPARTMENTS, infoModels)
            val fragment = DepartmentsListFragment()
            fragment.arguments = data
            return fragment
        }

        private const val KEY_DEPARTMENTS = "ru.cybernevod.sushisell.DEPARTMENTS"
    }

    override val layoutId: Int? = R.layout.fragment_departments_list

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so presenter is already injected when the base onCreate runs.
        requireComponent(DepartmentsComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    private fun setupList() {
        adapter.setOnPhoneClickListener(object : DepartmentsAdapter.OnPhoneClickListener {
            override fun onPhoneClick(phone: String) {
                callPhone(phone)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    @ProvidePresenter
    fun providePresenter(): DepartmentPresenter {
        val localPresenter = presenter
        // The !! throws if the arguments lack this key, which happens when the fragment was not
        // built through newInstance. Each element is cast back from Parcelable.
        val departments = requireArguments().getParcelableArray(KEY_DEPARTMENTS)!!
            .map { it as DepartmentInfoModel }
        localPresenter.setDepartments(departments.toList())
        return localPresenter
    }

    override fun showDepartments(data: List<DepartmentInfoModel>) {
        adapter.setDepartments(data)
    }
}
