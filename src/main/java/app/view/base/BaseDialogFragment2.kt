/*
 * Base for Moxy dialog fragments that show a card pinned to the bottom of the window.
 * onCreateDialog builds an AppCompatDialog with a fixed style and a window background colour taken
 * from resources. onCreateView inflates the subclass layout at full width and content height, with
 * bottom gravity and equal start, end and bottom margins. A null layout id falls back to the
 * default dialog view. DI components come from the parent fragment or else the activity, through
 * findComponent, which both getComponent and hasComponent use.
 */
package app.view.base

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.view.updateMarginsRelative
import androidx.appcompat.app.AppCompatDialog
import di.HasComponent
import moxy.MvpAppCompatDialogFragment
import ru.obterel.android.R
import ru.obterel.android.view.base.BaseBottomSheet
import androidx.core.content.ContextCompat
import view.utils.dpToPx

abstract class BaseDialogFragment2 : MvpAppCompatDialogFragment() {

    @LayoutRes
    abstract fun getLayoutResId(): Int?

    companion object {
        const val SMALL_SPACING_DP = 8
        // Converted to pixels once, when the companion is first used, and reused for the start,
        // end and bottom margins below.
        val HORIZONTAL_MARGIN = dpToPx(16)
    }

    /**
     * A null result from findComponent throws the generic Exception, while a component of another
     * type makes Class.cast throw ClassCastException instead.
     */
    fun <C> getComponent(type: Class<C>): C =
            type.cast(findComponent()) ?: throw Exception("HasComponent not impl")

    // Looks up the component provided by the parent fragment, if it offers one, or the activity's
    fun findComponent() = with(parentFragment) {
        when (this) {
            is HasComponent<*> -> getComponent()
            is BaseFragment2 -> component
            is BaseBottomSheet -> component
            else -> (activity as? HasComponent<*>)?.component
        }
    }

    fun <C> hasComponent(type: Class<C>): Boolean = type.isInstance(findComponent())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), R.style.RoundedSheetDialogStyle).also {
            it.window?.setBackgroundDrawable(
                    ColorDrawable(ContextCompat.getColor(requireContext(), R.color.background_product_dialog)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return when (val layoutResId = getLayoutResId()) {
            null -> super.onCreateView(inflater, container, savedInstanceState)
            else -> {
                val root = inflater.inflate(layoutResId, container, false)
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        gravity = Gravity.BOTTOM
                        val margin = HORIZONTAL_MARGIN
                        updateMarginsRelative(start = margin, end = margin, bottom = margin)
                    }
                root.layoutParams = params
                root
            }
        }
    }
}
