/*
 * Shows a year-review banner with the number of invited friends, which newInstance stores in the
 * fragment arguments. onViewCreated reads the number on first use, sets the subtitle with
 * reviewYear and shows the count with a matching plural word. onViewReady pads the logo and card
 * for the system bars. The button passes either the parent flow fragment's view or this banner's
 * root, plus the button, to shareScreen inside withBannersParent.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.view.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoInvaitedFriendsBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType
import brivono.base.BrivoNoBaseFragment

internal class InvitedFriendsBannerFragment : BrivoNoBaseFragment() {

    override val bannerType: BannerType = BannerType.INVAITED_FRIENDS

    /**
     * Deferred to first access, because the arguments are set in newInstance's apply block after
     * construction.
     */
    private val invitedFriends by lazy { readInvitedFriends() }
    private val binding: BrivoNoInvaitedFriendsBannerBinding by viewBinding(BrivoNoInvaitedFriendsBannerBinding::bind)

    override val layoutId: Int?
        get() = R.layout.year_review_invaited_friends_banner

    override fun onViewReady() {
        super<BrivoNoBaseFragment>.onViewReady()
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
        // Plain toString with no grouping, unlike the PriceFormatter used for bonuses, so 1200
        // shows as "1200".
        textFourth.text = invitedFriends.toString()
        // The plural form is picked by the count, but the count itself is not formatted into the
        // string.
        textFifth.text = resources.getQuantityString(R.plurals.year_review_invited_friends, invitedFriends)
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

    private fun readInvitedFriends(): Int {
        // Throws if no arguments were set; a Bundle without this key gives 0.
        return requireArguments().getInt(ARG_INVAITED_FRIENDS)
    }

    companion object Factory {
        fun newInstance(invitedFriends: Int) = InvitedFriendsBannerFragment().apply {
            arguments = bundleOf(ARG_INVAITED_FRIENDS to invitedFriends)
        }

        /**
         * newInstance and readInvitedFriends must share this one key, or the read falls back to 0.
         */
        private const val ARG_INVAITED_FRIENDS = "BrivoNoInvaitedFriendsBannerFragment.ARG_INVAITED_FRIENDS"
    }
}
