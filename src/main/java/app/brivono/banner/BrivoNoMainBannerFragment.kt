/*
 * Shows the opening banner of the user's year review, with the formatted review year as its
 * subtitle. Its button reports the MAIN banner type to the banners parent through
 * onStoryTypeSelected. Only the logo gets status bar padding.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import app.view.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoMainBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType as BrivoNoBannerType
import brivono.base.BrivoNoBaseFragment

/**
 * Баннер пользовательского года
 */
class BrivoNoMainBannerFragment : BrivoNoBaseFragment() {

    val binding: BrivoNoMainBannerBinding by viewBinding(
        BrivoNoMainBannerBinding::bind
    )

    override val bannerType = BrivoNoBannerType.MAIN

    override val layoutId: Int
        get() = R.layout.year_review_main_banner

    override fun onViewReady() {
        super.onViewReady()
        binding.ivLogo.applyInsetter { type(statusBars = true) { padding() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subtitle.text = formatYear(reviewYear)
        binding.button.setOnClickListener {
            // Passes this fragment's own bannerType, so the parent learns that the selection came
            // from MAIN.
            withBannersParent { onStoryTypeSelected(bannerType) }
        }
    }
}
