package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoCountRatesBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoActions
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import dev.chrisbanes.insetter.applyInsetter
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import app.view.base.viewBinding
import brivono.base.BrivoNoBaseFragment

/**
 * {@link BrivoNoCountRatesBannerFragment} - фрагмент баннера итогов года с количеством
 * оценок пользователя.
 */
class BrivoNoCountRatesBannerFragment : BrivoNoBaseFragment() {

    override val layoutId = R.layout.year_review_count_rates_banner

    val countRates by lazy {
        // Read on first access only; if the argument is absent, getInt returns 0 and the banner
        // shows zero rates.
        requireArguments().getInt(ARG_COUNT_RATES)
    }

    private  val rewardType = UserBrivoNoView.BannerType.COUNT_RATES

    val binding by viewBinding(BrivoNoCountRatesBannerBinding::bind)

    override fun onViewReady() {
        super.onViewReady()

        with(binding) {
            ivLogo.applyInsetter {
                applyLogoInsets()
            }

            cardView.applyInsetter {
                applyCardInsets()
            }
        }
    }

    /** Настройка обработчиков нажатий. */
    private fun bindClickListeners() {
        binding.button.setOnClickListener(::onBannerClick)
    }

    /** Обработка нажатия на кнопку баннера. */
    private fun onBannerClick(source: View) {
        showBannersInParent()
    }

    /** Настройка отступов логотипа. */
    private fun InsetterDsl.applyLogoInsets() {
        // The logo and the card are given different type flags, so their insets are applied
        // differently.
        type(false, false, true) {
            applyLogoTypeInsets()
        }
    }

    /** Настройка отступов логотипа. */
    private fun InsetterApplyTypeDsl.applyLogoTypeInsets() {
        padding()
    }

    /** Настройка отступов карточки. */
    private fun InsetterDsl.applyCardInsets() {
        type(false, true) {
            applyCardTypeInsets()
        }
    }

    /** Настройка отступов карточки. */
    private fun InsetterApplyTypeDsl.applyCardTypeInsets() {
        padding()
    }

    /** Передать родительскому фрагменту вид экрана и кнопку баннера. */
    private fun showBannersInParent() {
        // Falls back to this banner's own root when the parent is not a UserBrivoNoFragment or
        // has no view yet, so shareScreen always gets a view.
        val view = (parentFragment as? UserBrivoNoFragment)?.view ?: binding.root

        withBannersParent {
            addBannerToParent(view, binding)
        }
    }

    /** Вызвать у родителя действие для вида экрана и кнопки баннера. */
    private fun UserBrivoNoActions.addBannerToParent(
        view: View,
        binding: BrivoNoCountRatesBannerBinding,
    ) {
        shareScreen(view, binding.button)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // super.onViewCreated runs inside with(binding) but before any field is set, so the
            // base setup still comes first.
            super.onViewCreated(view, savedInstanceState)

            subtitle.text = getString(
                R.string.year_review_screen_subtitle,
                reviewYear,
            )

            // The raw count is shown as is, with no grouping of digits.
            countText.text = countRates.toString()
            // The plural form is chosen from the count, so the label agrees with the number shown
            // in countText.
            countLabel.text = resources.getQuantityText(R.plurals.args_rates, countRates)
        }

        bindClickListeners()
    }



    companion object {

        /** Создать новый объект {@link BrivoNoCountRatesBannerFragment}. */
        fun newInstance(countRates: Int): BrivoNoCountRatesBannerFragment {
            return BrivoNoCountRatesBannerFragment().apply {
                arguments = bundleOf(
                    ARG_COUNT_RATES to countRates,
                )
            }
        }

        private const val ARG_COUNT_RATES = "BrivoNoCountRatesBannerFragment.ARG_COUNT_RATES"
    }
}
