/*
 * Builds one onboarding page: newInstance stores a layout, two title string resources and a color
 * flag in the fragment arguments, the layout is inflated from those arguments, and onViewCreated
 * reads the rest back to fill the title view with two-colored text from buildTitle. The fragment
 * only works when it is created through newInstance, since every read goes through
 * requireArguments.
 */
package app.binder

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import app.view.base.BaseFragment2
import ru.obterel.android.R

class OnboardingPageFragment: BaseFragment2() {
    /**
     * Bundle.getInt returns 0 when the key is absent, so the layout id is only meaningful if
     * newInstance set it.
     */
    override val layoutId: Int? get() = requireArguments().getInt(EXTRA_LAYOUT)

    /**
     * Joins the two string resources with a single uncolored space, and the flag decides which
     * half gets the accent color while the other half is black. With true you get accent part 1
     * and then black part 2; with false you get black part 1 and then accent part 2.
     */
    fun buildTitle(@StringRes titlePart1: Int, @StringRes titlePart2: Int, isTitleColoredPart1: Boolean): SpannedString {
        val blackColor = ContextCompat.getColor(requireContext(), R.color.black)
        val accentColor = ContextCompat.getColor(requireContext(), R.color.accent)
        val ssb = SpannableStringBuilder()

        if (isTitleColoredPart1) {
            ssb.inSpans(ForegroundColorSpan(accentColor)) {
                append(getString(titlePart1))
            }

            ssb.append(" ")

            ssb.inSpans(ForegroundColorSpan(blackColor)) {
                append(getString(titlePart2))
            }
        } else {
            ssb.inSpans(ForegroundColorSpan(blackColor)) {
                append(getString(titlePart1))
            }

            ssb.append(" ")

            ssb.inSpans(ForegroundColorSpan(accentColor)) {
                append(getString(titlePart2))
            }
        }

        return SpannedString(ssb)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enabled = false
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page layout must contain a TextView with this id, otherwise the non-null assertion
        // throws.
        view.findViewById<TextView>(R.id.title)!!.text = buildTitle(
            requireArguments().getInt(EXTRA_TITLE_PART1),
            requireArguments().getInt(EXTRA_TITLE_PART2),
            requireArguments().getBoolean(EXTRA_TITLE_COLORED1)
        )
    }

    companion object {
        private const val EXTRA_LAYOUT = "ru.cybernevod.sushisell.extra.LAYOUT"
        private const val EXTRA_TITLE_PART1 = "ru.cybernevod.sushisell.extra.TITLE_PART1"
        private const val EXTRA_TITLE_PART2 = "ru.cybernevod.sushisell.extra.TITLE_PART2"
        private const val EXTRA_TITLE_COLORED1 = "ru.cybernevod.sushisell.extra.TITLE_COLORED1"
        fun newInstance(
            @LayoutRes onboardingLayout: Int,
            @StringRes titlePart1: Int,
            @StringRes titlePart2: Int,
            isTitleColoredPart1: Boolean
        ): OnboardingPageFragment = OnboardingPageFragment().apply {
            arguments = Bundle(4).apply {
                putInt(EXTRA_LAYOUT, onboardingLayout)
                putInt(EXTRA_TITLE_PART1, titlePart1)
                putInt(EXTRA_TITLE_PART2, titlePart2)
                putBoolean(EXTRA_TITLE_COLORED1, isTitleColoredPart1)
            }
        }
    }
}
