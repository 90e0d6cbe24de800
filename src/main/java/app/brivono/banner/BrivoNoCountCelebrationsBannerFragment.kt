/*
 * Shows the celebration-count banner for the user's year. newInstance stores a list of celebration
 * names as a string array in the fragment arguments, and a lazy property reads it back.
 * onViewCreated then shows the names in a vertical RecyclerView, or shows a summary line when
 * there are more than five. The button shares a screenshot through the banners parent, using the
 * parent UserBrivoNoFragment's view when there is one.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.base.viewBinding
import app.brivono.CelebrationsAdapter
import decoration.SpacingItemDecoration
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoCountCelebrationsBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType as BrivoNoBannerType
import view.utils.dpToPx
import view.utils.hide
import brivono.base.BrivoNoBaseFragment

/**
 * Баннер "Количество праздников" пользовательского года
 */
class BrivoNoCountCelebrationsBannerFragment : BrivoNoBaseFragment() {

    override val bannerType = BrivoNoBannerType.COUNT_CELEBRATIONS

    val binding: BrivoNoCountCelebrationsBannerBinding by viewBinding(
        BrivoNoCountCelebrationsBannerBinding::bind
    )

    /**
     * Read once, on first access; if the argument is missing, the result is an empty array, which
     * takes the list branch with no rows.
     */
    val celebrations: Array<String> by lazy {
        requireArguments().getStringArray(
            ARG_LIST_CELEBRATIONS
        ) ?: emptyArray()
    }

    override val layoutId: Int
        get() = R.layout.year_review_count_celebrations_banner

    override fun onViewReady() {
        super.onViewReady()
        // Pads the logo by the status bar inset and the card by the navigation bar inset, so
        // neither one sits under the system bars.
        binding.ivLogo.applyInsetter { type(statusBars = true) { padding() } }
        binding.cardView.applyInsetter { type(navigationBars = true) { padding() } }
    }

    fun setupClickListener() {
        binding.button.setOnClickListener { openParentBanner() }
    }

    fun openParentBanner() {
        // Делимся экраном родительского фрагмента, если он есть, иначе самим баннером
        val view = ((this.parentFragment as? UserBrivoNoFragment)?.view ?: binding.root)
        withBannersParent { shareScreen(view, binding.button) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Takes the binding into a local before the base call, so every step below uses that same
        // instance.
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        binding.textPrimary.text = getString(R.string.text_year_year_review_banner, reviewYear)
        // Only a count above MAX_LIST_SIZE hides the list: 6 names show the summary text, while
        // exactly 5 are still listed.
        if (celebrations.size > MAX_LIST_SIZE) {
            binding.textSecondary.text = "Ни один праздник в этом году не обошелся\nбез вас!"
            binding.rvCelebrations.hide()
        } else {
            binding.textSecondary.text = "Праздновали\nс нами"
            binding.rvCelebrations.apply {
                layoutManager = LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false
                )
                // Adds 8 dp of spacing between rows, converted to pixels for the current screen
                // density.
                addItemDecoration(
                    SpacingItemDecoration(8.dpToPx())
                )
                adapter = CelebrationsAdapter(celebrations.toList())
            }
        }
        // The listener is attached last, after the texts and the list are set.
        setupClickListener()
    }

    companion object CelebrationsBannerFactory {

        private const val ARG_LIST_CELEBRATIONS =
            "BrivoNoCountCelebrationsBannerFragment.ARG_LIST_CELEBRATIONS"

        private const val MAX_LIST_SIZE = 5

        /**
         * Создание баннера с праздниками пользователя
         *
         * @param listCelebrations список праздников пользователя
         */
        fun newInstance(listCelebrations: List<String>) =
            BrivoNoCountCelebrationsBannerFragment().apply {
                // Stored as an array because the celebrations property reads it back with
                // getStringArray.
                arguments =
                    bundleOf(
                        ARG_LIST_CELEBRATIONS to listCelebrations.toTypedArray()
                    )
            }
    }
}
