/*
 * Shows a custom snackbar at the top of the screen for a fragment. The public methods resolve the
 * text and pick a grey, red or dark yellow background, then showCustomSnackbar inflates a card
 * layout, swaps it into the snackbar's own view, places it below the system bars and dismisses it
 * on tap. Dialog fragments attach the snackbar to the dialog window, others to the activity
 * window.
 */
package utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import compat.ContextColors
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.ToastErrorViewBinding
import ru.obterel.android.view.base.BaseFullHeightBottomSheet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object SnackbarHelper {

    fun showSnackbarResource(fragment: Fragment, resId: Int, duration: Int) {
        val text = fragment.getString(resId)
        showSnackbarText(fragment, text, duration)
    }

    fun showSnackbarText(fragment: Fragment, text: CharSequence, duration: Int) {
        showCustomSnackbar(fragment, text, duration, R.color.grey)
    }

    fun showErrorSnackbarResource(fragment: Fragment, resId: Int, duration: Int) {
        // getText keeps any styled spans from the resource, whereas the normal and warning
        // variants use getString, which gives plain text.
        val text = fragment.resources.getText(resId)
        showErrorSnackbarText(fragment, text, duration)
    }

    fun showErrorSnackbarText(fragment: Fragment, text: CharSequence, duration: Int) {
        showCustomSnackbar(fragment, text, duration, R.color.red)
    }

    fun showWarningSnackbarResource(fragment: Fragment, resId: Int, duration: Int) {
        val text = fragment.getString(resId)
        showWarningSnackbarText(fragment, text, duration)
    }

    fun showWarningSnackbarText(fragment: Fragment, text: CharSequence, duration: Int) {
        showCustomSnackbar(fragment, text, duration, R.color.darkYellow)
    }

    private fun showCustomSnackbar(
        fragment: Fragment,
        text: CharSequence,
        duration: Int,
        backgroundResources: Int
    ) {
        // requireContext throws if the fragment is not attached, so this must run only while it is
        // attached.
        with(ToastErrorViewBinding.inflate(LayoutInflater.from(fragment.requireContext()))) {
            message.text = text
            root.setCardBackgroundColor(
                ContextColors.getColor(
                    fragment.requireContext(),
                    backgroundResources
                )
            )
            if (fragment is BaseFullHeightBottomSheet) {
                // margin for the third inset type only
                root.applyInsetter {
                    type(false, false, true) {
                        margin()
                    }
                }
            }
            // A dialog fragment whose dialog has no window makes this null and the method returns
            // without showing anything; requireDialog throws if there is no dialog at all.
            val snack = when (fragment) {
                is DialogFragment -> fragment.requireDialog().window?.decorView?.rootView
                else -> fragment.requireActivity().window.decorView.rootView
            } ?: return
            // The default snackbar content is removed below, so the text is shown through the
            // inflated card's message field.
            val snackbar = Snackbar.make(snack, text, duration)
            // If the snackbar view is not a ViewGroup, none of the block below runs and the
            // snackbar is not shown.
            val snackbarLayout = snackbar.view as? ViewGroup

            snackbarLayout?.apply {
                removeAllViews()
                // Clears the snackbar's own background so only the card's colour shows.
                setBackgroundColor(ContextColors.getColor(snack.context, R.color.transparent))
                addView(root)

                // The cast throws ClassCastException if the params are not MarginLayoutParams; top
                // gravity is set only for FrameLayout and CoordinatorLayout params.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    when (this) {
                        is FrameLayout.LayoutParams -> gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        is CoordinatorLayout.LayoutParams -> gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    }
                    width = ViewGroup.LayoutParams.MATCH_PARENT

                    // Root insets are null while the view is not attached, and then the margins
                    // stay as they were.
                    ViewCompat.getRootWindowInsets(snack)?.run {
                        getInsets(WindowInsetsCompat.Type.systemBars()).let { systemBars ->
                            val additionalOffset =
                                fragment.resources.getDimensionPixelSize(R.dimen.offset_6)
                            // With a 63 px top system bar inset and offset_6 resolving to 18 px,
                            // the top margin becomes 81 px; side and bottom margins are kept.
                            val topMargin = systemBars.top + additionalOffset
                            setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                        }
                    }
                }
                // Tapping the card dismisses the snackbar.
                root.setOnClickListener { dismissSnackbar(snackbar, it) }
                snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
                snackbar.show()
            }
        }
    }

    /**
     * A null snackbar is ignored.
     */
    fun dismissSnackbar(snackbar: Snackbar?, view: View?) {
        snackbar?.dismiss()
    }
}
