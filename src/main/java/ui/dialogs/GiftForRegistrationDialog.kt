/*
 * Shows a bottom sheet about a registration gift: a percentage and a pluralized bonus count read
 * from arguments, plus a lottie animation. The dialog is created already expanded with the
 * collapsed state skipped, and dragging is turned off while the first playback runs. When the
 * sheet reaches the hidden state, a behavior callback posts true under REQUEST_KEY and RESULT_KEY
 * and dismisses. The callback is added in onCreateDialog and removed in onDestroyView. The
 * animation starts after the view's first layout and again on each tap of the bonus count.
 */
package ui.dialogs

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.view.base.viewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.BottomsheetGiftForRegestrationBinding
import ru.obterel.android.view.base.BaseBottomSheet

/**
 * Боттомшит для отображения подарка за регистрацию.
 */

class GiftForRegistrationDialog : BaseBottomSheet() {
    private val binding by viewBinding(BottomsheetGiftForRegestrationBinding::bind)

    override val layoutResId: Int? = R.layout.bottomsheet_gift_for_regestration

    /**
     * Запрещает перетаскивание шторки, пока проигрывается анимация.
     */
    private fun attachAnimationListener() = with(binding) {
        // The listener removes itself after the first end or cancel, so only the first playback
        // locks dragging; replays started by tapping the count leave the sheet draggable.
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                // If dialog is absent or is not a BottomSheetDialog, these calls do nothing.
                val bottomSheet = dialog as? BottomSheetDialog
                val behavior = bottomSheet?.behavior
                behavior?.isDraggable = true
                binding.lottie.removeAnimatorListener(this)
            }
            @SuppressLint("ClickableViewAccessibility")
            override fun onAnimationEnd(animation: Animator) {
                val bottomSheet = dialog as? BottomSheetDialog
                val behavior = bottomSheet?.behavior
                behavior?.isDraggable = true
                binding.lottie.removeAnimatorListener(this)
            }
            override fun onAnimationRepeat(animation: Animator) = Unit
            @SuppressLint("ClickableViewAccessibility")
            override fun onAnimationStart(animation: Animator) {
                val bottomSheet = dialog as? BottomSheetDialog
                val behavior = bottomSheet?.behavior
                behavior?.isDraggable = false
            }
        })
    }

    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the hidden state posts a result. Because skipCollapsed is set, pulling the
                // expanded sheet down goes straight to hidden instead of stopping at collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    setFragmentResult(
                        REQUEST_KEY,
                        bundleOf(RESULT_KEY to true),
                    )
                    dismiss()
                }
            }
        }

    private fun bindContent() = with(binding) {
        attachAnimationListener()

        // requireArguments throws when no arguments were set; absent keys read as 0.
        val bonusesPercent = requireArguments().getInt("bonuses_percent", 0)
        val sizeOfBonuses = requireArguments().getInt("size_of_bonuses", 0)

        tvPrice.text =
            root.context.getString(
                R.string.label_value_of_gift_for_registration,
                bonusesPercent,
            )
        // The count is passed twice, once to choose the plural form and once as the format
        // argument, e.g. 50 picks the form for 50, fills in 50, and gets the "+ " prefix.
        tvBonusesQuantity.text = "+ ${
            root.resources.getQuantityString(
                R.plurals.bonus_quantity,
                sizeOfBonuses,
                sizeOfBonuses,
            )
        }"

        tvBonusesQuantity.setOnClickListener {
            lottie.playAnimation()
        }

        // Starts playback only once the view has been laid out and has a size; if layout has
        // already happened, this runs at once.
        lottie.doOnLayout {
            binding.lottie.playAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.ThemeOverlay_App_BottomSheetDialog)
        bottomSheetDialog.behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Registered before the view exists and removed again in onDestroyView.
        bottomSheetDialog.behavior.addBottomSheetCallback(bottomSheetCallback)
        return bottomSheetDialog
    }

    override fun onDestroyView() {
        val bottomSheet = dialog as? BottomSheetDialog
        val behavior = bottomSheet?.behavior
        // Undoes the registration from onCreateDialog; nothing is removed if dialog is no longer a
        // BottomSheetDialog.
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_KEY = "ru.cybernevod.sushisell.gift_for_registration.request_key"
        const val RESULT_KEY = "ru.cybernevod.sushisell.gift_for_registration.result_key"

        fun newInstance(bonusesPercent: Int, sizeOfBonuses: Int) =
            GiftForRegistrationDialog().apply {
                arguments = Bundle().apply {
                    putInt("bonuses_percent", bonusesPercent)
                    putInt("size_of_bonuses", sizeOfBonuses)
                }
            }
    }
}
