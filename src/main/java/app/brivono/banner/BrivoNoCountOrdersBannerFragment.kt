/*
 * Shows the year's order count as one banner of the year review and lets the user share it. The
 * count arrives in the arguments that newInstance sets and is read on first use. The year and the
 * sharing come from BrivoNoBaseFragment.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.view.base.viewBinding
import brivono.base.BrivoNoBaseFragment
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoCountOrderBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.BannerType

/**
 * Year-review banner with the number of orders of the year.
 */
class BrivoNoCountOrdersBannerFragment : BrivoNoBaseFragment() {

    override val bannerType = BannerType.COUNT_ORDERS

    val binding: BrivoNoCountOrderBannerBinding by viewBinding(BrivoNoCountOrderBannerBinding::bind)

    /**
     * Lazy, so the arguments are only read once the fragment is in use; requireArguments throws
     * without them, and a missing count reads as 0.
     */
    private val count: Int by lazy { requireArguments().getInt(ARG_COUNT_ORDERS) }

    override val layoutId: Int
        get() = R.layout.year_review_count_order_banner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textSecond.text = getString(R.string.text_year_year_review_banner, reviewYear)
        binding.textThird.text = count.toString()
        // Picks the plural form that fits count, e.g. 1 order against 5 orders.
        binding.textFourth.text = resources.getQuantityText(R.plurals.year_review_orders, count)
        binding.button.setOnClickListener {
            // When the banner is hosted inside UserBrivoNoFragment, that fragment's whole view is
            // shared; otherwise only this banner's root is.
            val view = (parentFragment as? UserBrivoNoFragment)?.view ?: binding.root
            withBannersParent { shareScreen(view, binding.button) }
        }
    }

    companion object {
        private const val ARG_COUNT_ORDERS = "BrivoNoCountOrdersBannerFragment.ARG_COUNT_ORDERS"

        fun newInstance(countOrders: Int) = BrivoNoCountOrdersBannerFragment().apply {
            arguments = bundleOf(ARG_COUNT_ORDERS to countOrders)
        }
    }
}
