/*
 * Shows a year-review banner with the user's gained bonus count, which newInstance stores in the
 * fragment arguments. onViewCreated reads the count lazily, fills the three texts and wires the
 * button. onViewReady separately pads the logo and card for the system bars. A tap passes a
 * container view and the button to shareScreen inside withBannersParent from the base fragment.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.view.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import utils.PriceFormatter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoGainedBonusesBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType
import brivono.base.BrivoNoBaseFragment

internal class GainedBonusesBannerFragment : BrivoNoBaseFragment() {

    override val bannerType: BannerType = BannerType.GAINED_BONUSES

    /**
     * Lazy, because newInstance attaches the arguments only after the constructor runs, so they
     * must not be read at construction.
     */
    private val gainedBonuses by lazy { readGainedBonuses() }
    private val binding: BrivoNoGainedBonusesBannerBinding by viewBinding(BrivoNoGainedBonusesBannerBinding::bind)

    override val layoutId: Int?
        get() = R.layout.year_review_gained_bonuses_banner

    override fun onViewReady() {
        super<BrivoNoBaseFragment>.onViewReady()
        // The logo gets status-bar padding and the card gets navigation-bar padding.
        binding.ivLogo.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.cardView.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super<BrivoNoBaseFragment>.onViewCreated(view, savedInstanceState)
        textThird.text = getString(R.string.year_review_banner_clickable_subtitle, reviewYear)
        textFourth.text = PriceFormatter.format(gainedBonuses)
        // The count only selects the plural form; it is not substituted into the text, since
        // textFourth already shows the number.
        textFifth.text = resources.getQuantityString(R.plurals.year_review_earned_points, gainedBonuses)
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.button.setOnClickListener {
            showInParent()
        }
    }

    private fun showInParent() {
        // Shares the whole flow screen when hosted by UserBrivoNoFragment, otherwise only this
        // banner's root.
        val containerView = (parentFragment as? UserBrivoNoFragment)?.view ?: binding.root
        withBannersParent {
            shareScreen(
                containerView,
                binding.button,
            )
        }
    }

    private fun readGainedBonuses(): Int {
        // requireArguments throws if the fragment was built without arguments, and getInt yields 0
        // when the key is missing.
        return requireArguments().getInt(ARG_GAINED_BONUSES)
    }

    companion object Factory {
        fun newInstance(gainedBonuses: Int) = GainedBonusesBannerFragment().apply {
            arguments = bundleOf(ARG_GAINED_BONUSES to gainedBonuses)
        }

        private const val ARG_GAINED_BONUSES = "BrivoNoGainedBonusesBannerFragment.ARG_GAINED_BONUSES"
    }
}
