/*
 * Shows the promo-code count banner. newInstance stores an integer in the fragment arguments, and
 * the count property reads it lazily. onViewCreated fills in the year line, the number and its
 * plural word, then wires up the share button. onViewReady applies the insets, and the button
 * shares the parent UserBrivoNoFragment's view, or this banner's root when there is no such parent
 * view.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.view.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoCountPromocodesBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType as BrivoNoBannerType
import brivono.base.BrivoNoBaseFragment

/**
 * Баннер "Количество промокодов" пользовательского года
 */
class BrivoNoCountPromocodesBannerFragment : BrivoNoBaseFragment() {

    override val bannerType = BrivoNoBannerType.COUNT_PROMOCODES

    val binding: BrivoNoCountPromocodesBannerBinding by viewBinding(
        BrivoNoCountPromocodesBannerBinding::bind
    )

    /**
     * Bundle.getInt returns 0 when the argument is absent, so a fragment not built through
     * newInstance shows zero.
     */
    val count: Int by lazy { requireArguments().getInt(ARG_COUNT_PROMOCODES) }

    override val layoutId: Int
        get() = R.layout.year_review_count_promocodes_banner

    override fun onViewReady() {
        super.onViewReady()
        binding.ivLogo.applyInsetter { type(statusBars = true) { padding() } }
        binding.cardView.applyInsetter { type(navigationBars = true) { padding() } }
    }

    private fun setupClickListener() {
        binding.button.setOnClickListener { openParentBanner() }
    }

    private fun openParentBanner() {
        // Делимся экраном родительского фрагмента, если он есть, иначе самим баннером
        val view = ((this.parentFragment as? UserBrivoNoFragment)?.view ?: binding.root)
        withBannersParent { shareScreen(view, binding.button) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        binding.textSecond.text = getString(R.string.text_year_year_review_banner, reviewYear)
        binding.textThird.text = count.toString()
        // Picks the quantity string for count under the device locale's plural rules, so the word
        // agrees with the number shown above it.
        binding.textFourth.text = resources.getQuantityText(R.plurals.promocodes, count)
        setupClickListener()
    }

    companion object PromocodesBannerFactory {

        private const val ARG_COUNT_PROMOCODES =
            "BrivoNoCountPromocodesBannerFragment.ARG_COUNT_PROMOCODES"

        /**
         * Создание баннера с количеством промокодов
         *
         * @param countPromocodes количество промкодов пользователя
         */
        fun newInstance(countPromocodes: Int) =
            BrivoNoCountPromocodesBannerFragment().apply {
                arguments =
                    bundleOf(
                        ARG_COUNT_PROMOCODES to countPromocodes
                    )
            }
    }
}
