/*
 * Bottom sheet that fills the whole screen, or the screen minus heightOffset when that offset is
 * positive. onCreateDialog chooses the theme from the offset. Once the dialog is shown, it finds
 * the sheet container, sets its height and expands it. Because onCreateDialog is overridden, the
 * base peek height setup does not run here.
 */
package ru.obterel.android.view.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.obterel.android.R
import view.utils.dpToPx

abstract class BaseFullHeightBottomSheet : BaseBottomSheet() {

    /**
     * A positive offset uses the regular sheet theme; zero or below uses the fullscreen theme.
     */
    fun getSheetTheme() =
        if (heightOffset > 0) R.style.AppTheme_BottomSheetDialogTheme else R.style.AppTheme_FullscreenBottomSheetDialogTheme

    abstract override val heightOffset: Int

    fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        if (heightOffset > 0) {
            // Example: a 2400 px screen with a 56 dp offset at density 3 gives 2400 − 168 = 2232
            // px. Unlike the base calculateSheetHeight, the status bar height is not subtracted.
            layoutParams.height = resources.displayMetrics.heightPixels - dpToPx(heightOffset)
        } else {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        bottomSheet.layoutParams = layoutParams
    }

    fun expandBottomSheet(dialog: DialogInterface) {
        // The cast holds only for the dialog built in onCreateDialog; if the container view is not
        // found, nothing changes.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)

            setFullHeight(bottomSheet)

            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), getSheetTheme())
        // The container is looked up in the show listener, so sizing happens once the dialog is
        // displayed.
        dialog.setOnShowListener {
            expandBottomSheet(it)
        }
        return dialog
    }
}
