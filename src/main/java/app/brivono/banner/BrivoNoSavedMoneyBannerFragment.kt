package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import utils.PriceFormatter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoSavedMoneyBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoActions
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import dev.chrisbanes.insetter.applyInsetter
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import app.view.base.viewBinding
import brivono.base.BrivoNoBaseFragment

/**
 * {@link BrivoNoSavedMoneyBannerFragment} - фрагмент, в котором информируем пользователя о сэкономленных им деньгах.
 */
class BrivoNoSavedMoneyBannerFragment : BrivoNoBaseFragment() {

    override val layoutId = R.layout.year_review_saved_money_banner

    val savedMoney by lazy {
        // Read on first access only; if the argument is absent, getInt returns 0, and the note and
        // price are built from zero.
        requireArguments().getInt(ARG_SAVED_MONEY)
    }

    private val rewardType = UserBrivoNoView.BannerType.SAVED_MONEY

    val binding by viewBinding(BrivoNoSavedMoneyBannerBinding::bind)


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
        binding: BrivoNoSavedMoneyBannerBinding,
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

            // The plural form of the note follows the saved amount, so its wording agrees with the
            // sum in the footer.
            note.text = resources.getQuantityString(R.plurals.args_saved, savedMoney)
            // The same Int is formatted as a price here, while above it picks the plural form.
            footer.text = PriceFormatter.formatPrice(savedMoney)
        }

        bindClickListeners()
    }

    companion object {
        private const val ARG_SAVED_MONEY = "BrivoNoSavedMoneyBannerFragment.ARG_SAVED_MONEY"

        /** Создать новый объект {@link BrivoNoSavedMoneyBannerFragment}. */
        fun newInstance(savedMoney: Int): BrivoNoSavedMoneyBannerFragment {
            return BrivoNoSavedMoneyBannerFragment().apply {
                arguments = bundleOf(
                    ARG_SAVED_MONEY to savedMoney,
                )
            }
        }
    }
}
