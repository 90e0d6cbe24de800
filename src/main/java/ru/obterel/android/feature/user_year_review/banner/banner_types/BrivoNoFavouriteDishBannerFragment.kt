/*
 * Shows one year-review banner page with the user's favourite dish. newInstance stores a
 * FavouriteDish parcelable in the arguments, and the fragment reads it on view creation. From it
 * the fragment fills the title, a cropped and rounded photo, and a purchase-count line with the
 * number in a highlight color. onViewReady pads the logo and the card for the system bars. The
 * button shares the screen through the banners parent, using the enclosing UserBrivoNoFragment's
 * view as the source when it is the parent.
 */
package ru.obterel.android.feature.user_year_review.banner.banner_types

import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.os.BundleCompat
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import dev.chrisbanes.insetter.applyInsetter
import compat.ContextColors
import app.view.base.viewBinding
import kotlinx.parcelize.Parcelize
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoFavouriteDishBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import brivono.base.BrivoNoBaseFragment

class BrivoNoFavouriteDishBannerFragment : BrivoNoBaseFragment() {

    private val bannerKind = UserBrivoNoView.BannerType.FAVOURITE_DISH

    private val binding by viewBinding(BrivoNoFavouriteDishBannerBinding::bind)

    /**
     * Lazy, so the bundle is read on first use; it is null when the argument is absent, and then
     * the whole dish block in onViewCreated is skipped.
     */
    private val dish by lazy {
        BundleCompat.getParcelable(
            requireArguments(), ARG_FAVOURITE_DISH,
            FavouriteDish::class.java
        )
    }

    override val layoutId: Int? get() {
        return R.layout.year_review_favourite_dish_banner
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.apply {
            // The logo gets padding for the status bar and the card for the navigation bar, so
            // content clears both system bars.
            ivLogo.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            cardView.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            textSecond.text = getString(R.string.year_review_favourite_dish_subtitle, reviewYear)

            dish?.let {
                textFourth.text = it.title

                // The same default image serves as the placeholder while loading and as the image
                // on failure.
                ImageLoader.with(requireContext())
                    .load(it.photo)
                    .placeholder(R.drawable.ic_default_image_modal)
                    .error(R.drawable.ic_default_image_modal)
                    .transform(
                        MultiTransformation(
                            CenterCropTransformation(),
                            RoundedCornersTransformation(resources.getDimensionPixelSize(R.dimen.corner_1))
                        )
                    )
                    .into(image)

                // Three appended pieces each get their own color span; the result is wrapped in an
                // immutable SpannedString before it is set.
                textThird.text = SpannedString(SpannableStringBuilder().apply {
                    val regularTextColor = ContextColors.getColor(requireContext(), R.color.text_main)
                    var span = ForegroundColorSpan(regularTextColor)

                    // start is taken before each append, so each span covers exactly the appended
                    // text: the first piece is 14 characters, so a count of 12 is highlighted over
                    // 14 to 16.
                    var start = length
                    append("Вы купили его ")
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    val highlightedTextColor = ContextColors.getColor(requireContext(), R.color.text_ui)
                    span = ForegroundColorSpan(highlightedTextColor)

                    start = length
                    append(it.count.toString())
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    span = ForegroundColorSpan(regularTextColor)

                    start = length
                    append(" раз")
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            }

            bindClickListeners()
        }
    }

    private fun bindClickListeners() {
        binding.button.setOnClickListener { showBannerInParent() }
    }

    private fun showBannerInParent() {
        // Falls back to this fragment's root when the parent is not a UserBrivoNoFragment or has
        // no view.
        val sourceView = (parentFragment as? UserBrivoNoFragment)?.view
            ?: binding.root

        withBannersParent {
            shareScreen(sourceView, binding.button)
        }
    }

    /**
     * Carried through the arguments bundle; id is not read by this fragment.
     */
    @Parcelize
    data class FavouriteDish(
        val id: String,
        val title: String,
        val photo: String?,
        val count: Int
    ) : Parcelable

    companion object {
        private const val ARG_FAVOURITE_DISH = "BrivoNoFavouriteDishBannerFragment.ARG_FAVOURITE_DISH"

        /**
         * The only shown way to supply the dish: a fragment built without it has no arguments, so
         * reading dish throws from requireArguments.
         */
        fun newInstance(dish: FavouriteDish): BrivoNoFavouriteDishBannerFragment {
            val fragment = BrivoNoFavouriteDishBannerFragment()
            fragment.arguments = bundleOf(ARG_FAVOURITE_DISH to dish)
            return fragment
        }
    }
}
