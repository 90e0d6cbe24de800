/*
 * Shows one checkbox per tag passed in the arguments and a button that applies the choice. The
 * tags come from newInstance as a parcelable list, and each checkbox starts in its tag's
 * isSelected state. On the button tap, the ids of the checked tags go to the parent fragment
 * manager as an int array, and the dialog closes.
 */
package ru.obterel.android.feature.burger.departments.map.modals

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import ru.obterel.android.R
import ru.obterel.android.view.component.design_system.DalterelButton

/**
 * Lets the user choose restaurant tags; the ids of the chosen ones go back to the map page as a
 * fragment result.
 */
class FilterDepartmentsDialog : BottomSheetDialogFragment() {

    @Parcelize
    data class FilterDepartmentTagModel(val id: Int, val title: String, val isSelected: Boolean) : Parcelable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments for the list give an empty list, so the dialog then shows only the
        // button.
        val tags = BundleCompat.getParcelableArrayList(requireArguments(), TAGS, FilterDepartmentTagModel::class.java).orEmpty()
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // boxes is built in the same order as tags, so the checkbox at index i belongs to tags[i].
        val boxes = tags.map { tag ->
            CheckBox(requireContext()).apply {
                text = tag.title
                isChecked = tag.isSelected
                root.addView(this)
            }
        }
        DalterelButton(requireContext(), null).apply {
            text = getString(R.string.departments_filter_apply)
            setOnClickListener {
                // Keeps tags whose box at the same index is checked. Example: tags with ids 3, 5
                // and 8, where only the second and third are checked, give [5, 8].
                val chosen = tags.filterIndexed { index, _ -> boxes[index].isChecked }.map { it.id }
                // The parent's result listener gets the ids as an IntArray under
                // REQUEST_FILTER_TAGS.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_FILTER_TAGS to chosen.toIntArray()))
                dismiss()
            }
            root.addView(this)
        }
        return root
    }

    companion object {
        private const val TAGS = "ru.obterel.android.FilterDepartmentsDialog.TAGS"
        private const val REQUEST_KEY = "ru.cybernevod.sushisell.FilterDepartmentsDialog.REQUEST_KEY"
        private const val REQUEST_FILTER_TAGS = "ru.cybernevod.sushisell.FilterDepartmentsDialog.REQUEST_KEY.REQUEST_FILTER_TAGS"

        fun newInstance(tags: List<FilterDepartmentTagModel>) = FilterDepartmentsDialog().apply {
            // Copies into an ArrayList, the list type a Bundle stores for parcelables, which
            // onCreateView reads back with BundleCompat.
            arguments = bundleOf(TAGS to ArrayList(tags))
        }
    }
}
