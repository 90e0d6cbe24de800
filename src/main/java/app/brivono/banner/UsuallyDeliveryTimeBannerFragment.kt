/*
 * Shows a year-review banner describing when the user usually gets deliveries: a weekday and
 * whether it falls before or after 18:00. The UsuallyDeliveryTime value goes into the arguments as
 * a Serializable in newInstance and is read back lazily in onViewCreated. That method builds a
 * two-line text from it and picks the icon. The insets in onViewReady and the share button work
 * the same way as in the other banner fragments.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.view.base.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import java.io.Serializable
import account.UserReview.UsualDelivery.DayOfWeek
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoUsuallyDeliveryTimeBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType
import brivono.base.BrivoNoBaseFragment

internal class UsuallyDeliveryTimeBannerFragment : BrivoNoBaseFragment() {

    override val bannerType: BannerType = BannerType.USUALLY_TIME_DELIVERY

    /**
     * Nullable: BundleCompat.getSerializable returns null when the key is missing or holds another
     * type.
     */
    private val time by lazy { readTime() }
    private val binding: BrivoNoUsuallyDeliveryTimeBannerBinding by viewBinding(BrivoNoUsuallyDeliveryTimeBannerBinding::bind)

    override val layoutId: Int?
        get() = R.layout.year_review_usually_delivery_time_banner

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
        subtitle.text = getString(R.string.year_review_banner_clickable_subtitle, reviewYear)
        // If time is null, the time text and icon keep their layout defaults, while the subtitle
        // and click listener are still set.
        time?.let {
            timeTextView.text = StringBuilder().apply {
                // Used as an expression, this when must cover every DayOfWeek constant, so a new
                // constant will not compile until it gets a phrase here. The phrases are
                // hard-coded Russian, not string resources.
                val dayOfWeek = when (it.dayOfWeek) {
                    DayOfWeek.MONDAY -> "по понедельникам"
                    DayOfWeek.TUESDAY -> "по вторникам"
                    DayOfWeek.WEDNESDAY -> "по средам"
                    DayOfWeek.THURSDAY -> "по четвергам"
                    DayOfWeek.FRIDAY -> "по пятницам"
                    DayOfWeek.SATURDAY -> "по субботам"
                    DayOfWeek.SUNDAY -> "по воскресеньям"
                }
                // Example: MONDAY with isEvening true gives "по понедельникам,\nпосле 18:00", with
                // the weekday on the first line and the time part on the second.
                append(dayOfWeek).append(",\n")

                val part = if (it.isEvening) "после 18:00" else "до 18:00"
                append(part)
            }.toString()

            // An evening delivery shows the sun drawable; any other delivery shows the
            // do-not-disturb drawable.
            icon.setImageResource(if (it.isEvening) R.drawable._feature_user_year_review_ic_deliver_sun else R.drawable._feature_user_year_review_ic_do_not_disturb)
        }

        setupClickListener()
    }

    private fun setupClickListener() {
        binding.button.setOnClickListener {
            showInParent()
        }
    }

    private fun showInParent() {
        // Shares the whole flow screen when hosted by UserBrivoNoFragment, otherwise only this
        // banner's root. The button is passed along as well.
        val containerView = (parentFragment as? UserBrivoNoFragment)?.view ?: binding.root
        withBannersParent {
            shareScreen(
                containerView,
                binding.button,
            )
        }
    }

    private fun readTime(): UsuallyDeliveryTime? {
        // The typed BundleCompat call works across API levels, where the old untyped
        // getSerializable is deprecated on newer ones.
        return BundleCompat.getSerializable(requireArguments(), ARG_USUALLY_DELIVERY_TIME, UsuallyDeliveryTime::class.java)
    }

    /**
     * Serializable so bundleOf can store it in the arguments; DayOfWeek, as an enum, is
     * serializable too.
     */
    data class UsuallyDeliveryTime(
        val dayOfWeek: DayOfWeek,
        val isEvening: Boolean,
    ) : Serializable

    companion object Factory {
        fun newInstance(time: UsuallyDeliveryTime) = UsuallyDeliveryTimeBannerFragment().apply {
            arguments = bundleOf(ARG_USUALLY_DELIVERY_TIME to time)
        }

        private const val ARG_USUALLY_DELIVERY_TIME = "BrivoNoUsuallyDeliveryTimeBannerFragment.ARG_USUALLY_DELIVERY_TIME"
    }
}
