/*
 * Clears the department selection whenever the bottom sheet reports a state change while hidden:
 * the presenter drops its selected department and the fragment removes the marker highlight.
 */
package ru.obterel.android.feature.burger.departments.map

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Слушатель изменения состояний [BottomSheetBehavior]
 */
class BottomSheetStateListener(
    private val fragment: DepartmentsMapFragment,
    private val behavior: BottomSheetBehavior<ConstraintLayout>,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // isHidden is an extension declared inside the fragment, so it is reached through
        // with(fragment).
        if (with(fragment) { behavior.isHidden() }) {
            fragment.presenter
                .setSelectedDepartment(null)
            fragment.selectDepartment(null)
        }
    }
}
