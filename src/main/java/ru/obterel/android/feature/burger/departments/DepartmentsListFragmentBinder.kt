/*
 * Turns an inflated fragment view into its FragmentDepartmentsListBinding. It serves as the
 * binding factory passed to viewBinding in DepartmentsListFragment.
 */
package ru.obterel.android.feature.burger.departments

import ru.obterel.android.databinding.FragmentDepartmentsListBinding
import android.view.View

// Reference to FragmentDepartmentsListBinding.bind used to create the fragment's view binding.
internal class DepartmentsListFragmentBinder :
    Function1<View, FragmentDepartmentsListBinding> {

    companion object {
        /**
         * A single shared instance is enough because the binder holds no state.
         */
        val binder = DepartmentsListFragmentBinder()
    }

    override fun invoke(view: View): FragmentDepartmentsListBinding {
        return FragmentDepartmentsListBinding.bind(view)
    }
}
