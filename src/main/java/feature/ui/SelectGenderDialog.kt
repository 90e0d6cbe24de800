/*
 * Bottom sheet that lets the user pick a gender and returns it as an Int under REQUEST_KEY before
 * dismissing itself. Male is sent as 1 and female as 2. The title is drawn by a Compose toolbar in
 * the modal style, with no close icon set. Dismissing without a button sets no result, so
 * listeners must handle getting no value.
 */
package feature.ui

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.view.base.viewBinding
import toolbar.ScreenTitle
import toolbar.ToolbarStyle
import dalterel.toolbar.DalterelToolbar
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogSelectGenderBinding
import ru.obterel.android.view.base.BaseBottomSheet

class SelectGenderDialog : BaseBottomSheet() {
    private val binding: DialogSelectGenderBinding by viewBinding(DialogSelectGenderBinding::bind)

    override val layoutResId: Int? = R.layout.dialog_select_gender

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupContent()
    }

    private fun setupContent() {
        val title = ScreenTitle(getString(R.string.dialog_select_gender_toolbar_title))
        with(binding.tbContainer) {
            // Disposal follows the view tree's lifecycle, so the composition is released when the
            // sheet's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DalterelToolbar(
                    state = title,
                    style = ToolbarStyle.MODAL,
                )
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnMale.setOnClickListener(::onMaleClick)
        binding.btnFemale.setOnClickListener(::onFemaleClick)
    }

    private fun onMaleClick(v: View) {
        // Sends GENDER_MALE (1); the female handler below sends GENDER_FEMALE (2). The caller
        // reads RESULT_KEY as an Int.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to GENDER_MALE))
        dismiss()
    }

    private fun onFemaleClick(v: View) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to GENDER_FEMALE))
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "ru.cybernevod.sushisell.SelectGenderDialog.request_key"
        const val RESULT_KEY = "ru.cybernevod.sushisell.SelectGenderDialog.result_key"

        /**
         * These codes are the result values. Callers should compare against these constants rather
         * than against raw numbers.
         */
        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2

        fun newInstance() = SelectGenderDialog()
    }
}
