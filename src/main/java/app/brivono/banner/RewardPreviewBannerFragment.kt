package app.brivono.banner

import android.os.Bundle
import android.view.View
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoRewardPreviewBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoActions
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import dev.chrisbanes.insetter.applyInsetter
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import app.view.base.viewBinding
import brivono.base.BrivoNoBaseFragment

/**
 * {@link RewardPreviewBannerFragment} - фрагмент баннера итогов года, в котором отображается
 * превью награды.
 */
class RewardPreviewBannerFragment : BrivoNoBaseFragment() {

    override val layoutId = R.layout.year_review_reward_preview_banner

    private val rewardType = UserBrivoNoView.BannerType.REWARD_PREVIEW

    val binding by viewBinding(BrivoNoRewardPreviewBannerBinding::bind)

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
            // The banner binding is passed along so the parent also gets the button as the second
            // argument of shareScreen.
            addBannerToParent(view, binding)
        }
    }

    /** Вызвать у родителя действие для вида экрана и кнопки баннера. */
    private fun UserBrivoNoActions.addBannerToParent(
        view: View,
        binding: BrivoNoRewardPreviewBannerBinding,
    ) {
        shareScreen(view, binding.button)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The subtitle is filled with reviewYear from the base fragment, so every banner shows
            // the same year.
            subtitle.text = getString(
                R.string.year_review_screen_subtitle,
                reviewYear,
            )
        }

        // Listeners are bound only after super.onViewCreated and the subtitle, since binding needs
        // the created view.
        bindClickListeners()
    }
}
