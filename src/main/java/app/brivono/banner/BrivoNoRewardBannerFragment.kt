/*
 * Shows the reward banner with the user's promo code. newInstance puts a Serializable Reward into
 * the arguments, and the reward property restores it lazily. onViewCreated sets a subtitle chosen
 * by the code type and puts the code itself in the title. Pressing the button reports REWARD to
 * the banners parent, then relabels the button as copied and adds a check icon.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.view.base.viewBinding
import account.UserReview
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoRewardBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType as BrivoNoBannerType
import brivono.base.BrivoNoBaseFragment
import java.io.Serializable

/**
 * Баннер "Награда" пользовательского года
 */
class BrivoNoRewardBannerFragment : BrivoNoBaseFragment() {

    override val bannerType = BrivoNoBannerType.REWARD

    val binding: BrivoNoRewardBannerBinding by viewBinding(
        BrivoNoRewardBannerBinding::bind
    )

    /**
     * Null when the argument is missing or is not a Reward; the banner then keeps the layout's own
     * title and subtitle.
     */
    val reward: Reward? by lazy {
        BundleCompat.getSerializable(
            requireArguments(), ARG_REWARD, Reward::class.java
        )
    }

    override val layoutId: Int
        get() = R.layout.year_review_reward_banner

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            // The parent is notified first; the label and icon are set again on every press, even
            // when they already show the copied state.
            withBannersParent { onStoryTypeSelected(bannerType) }
            binding.button.text = "Промокод скопирован"
            binding.button.setStartIconDrawable(R.drawable.ic_check)
        }
        reward?.let { promocode ->
            binding.subtitle.text = buildString {
                append("Ваш промокод")
                // UNDEFINED adds nothing, so the subtitle keeps only its first line; the other
                // three types each add a second line naming the code's purpose.
                when (promocode.type) {
                    UserReview.Promocode.PromocodeType.DISCOUNT -> append("\nна скидку")
                    UserReview.Promocode.PromocodeType.GIFT -> append("\nна подарок")
                    UserReview.Promocode.PromocodeType.BONUS -> append("\nна бонусы")
                    UserReview.Promocode.PromocodeType.UNDEFINED -> Unit
                }
            }
            binding.title.text = promocode.promocode
        }
    }

    /**
     * Информация о промокоде пользователя
     *
     * @param type тип промкода
     * @param promocode текст промкода
     */
    data class Reward(
        val type: UserReview.Promocode.PromocodeType,
        val promocode: String
    ) : Serializable

    companion object RewardBannerFactory {

        private const val ARG_REWARD =
            "BrivoNoRewardBannerFragment.ARG_REWARD"

        /**
         * Создание баннера с промокодом пользователя
         *
         * @param reward информация о промокоде пользователя
         */
        fun newInstance(reward: Reward) =
            BrivoNoRewardBannerFragment().apply {
                arguments =
                    bundleOf(
                        ARG_REWARD to reward
                    )
            }
    }
}
