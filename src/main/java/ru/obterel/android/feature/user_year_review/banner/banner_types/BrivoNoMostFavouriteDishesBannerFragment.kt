/*
 * Shows a year-review banner that lists the dishes passed in its arguments and lets the user share
 * the screen. newInstance packs the list into the fragment's argument bundle as a Parcelable
 * array, and the lazy dishes property unpacks it on first use. onViewCreated then fills the title,
 * the subtitle and a vertical list from that data. Product carries each dish through the bundle,
 * so its write order and read order must match.
 */
package ru.obterel.android.feature.user_year_review.banner.banner_types

import app.brivono.ProductAdapter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brivono.base.BrivoNoBaseFragment
import decoration.SpacingItemDecoration
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoMostRatedDishesBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import view.utils.dpToPx
import app.view.base.viewBinding

class BrivoNoMostFavouriteDishesBannerFragment : BrivoNoBaseFragment() {

    private val bannerSource = UserBrivoNoView.BannerType.TOP_RATED_DISHES

    private val binding by viewBinding(BrivoNoMostRatedDishesBannerBinding::bind)

    /**
     * Read once, on first access; requireArguments throws if the fragment was built without
     * arguments, so create it through newInstance. A missing array gives an empty list, and
     * filterIsInstance drops any element that is not a Product.
     */
    private val dishes: List<Product> by lazy {
        BundleCompat.getParcelableArray(requireArguments(), ARG_MOST_RATED_DISHES, Product::class.java)
            ?.filterIsInstance(Product::class.java)
            ?: emptyList()
    }

    override val layoutId: Int? = R.layout.year_review_most_rated_dishes_banner

    override fun onViewReady() {
        super.onViewReady()
        // отступ под статус-бар для логотипа
        binding.ivLogo.applyInsetter {
            type(false, false, true) {
                padding()
            }
        }
        // отступ под навигационную панель для карточки
        binding.cardView.applyInsetter {
            type(false, true) {
                padding()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        title.text = getString(R.string.banner_top_dishes_title, reviewYear)
        // The count follows the list, so three dishes give "Топ 3 блюд"; an empty list gives "Топ
        // 0 блюд".
        subtitle.text = "Топ ${dishes.size} блюд\nпо вашим оценкам"
        // рейтинг блюд
        dishList.layoutManager = LinearLayoutManager(dishList.context, RecyclerView.VERTICAL, false)
        dishList.addItemDecoration(SpacingItemDecoration(28.dpToPx()))
        // The adapter shows the same list whose size the subtitle reports.
        dishList.adapter = ProductAdapter().apply { submitList(dishes) }
        // обработчик клика
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.button.setOnClickListener {
            showBannerInParent()
        }
    }

    private fun showBannerInParent() {
        // Shares the parent's whole view when hosted inside UserBrivoNoFragment. Otherwise it
        // falls back to this banner's own root.
        val rootView = (parentFragment as? UserBrivoNoFragment)?.view ?: binding.root
        withBannersParent {
            shareScreen(rootView, binding.button)
        }
    }

    companion object Factory {

        /**
         * Prefixing the key with the class name keeps it apart from other keys in the same bundle.
         */
        private const val ARG_MOST_RATED_DISHES = "BrivoNoMostFavouriteDishesBannerFragment.ARG_MOST_RATED_DISHES"

        /**
         * Создаем новый фрагмент
         *
         * @param dishes список блюд, для заполнения баннера
         * @return экземпляр совместимого с этим баннером фрагмента
         */
        fun newInstance(dishes: List<Product>): BrivoNoMostFavouriteDishesBannerFragment {
            return BrivoNoMostFavouriteDishesBannerFragment().apply {
                // Stored as an array because the dishes property reads it back with
                // getParcelableArray.
                arguments = bundleOf(
                    ARG_MOST_RATED_DISHES to dishes.toTypedArray()
                )
            }
        }
    }

    data class Product(
        val id: String,
        val title: String,
        val photo: String?,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Fields are written as id, title, photo, the same order createFromParcel reads them;
         * changing one side alone would mix up the fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(title)
            writeString(photo)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {

                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }

                // id and title must have been written non-null, or the !! throws; photo may come
                // back null.
                override fun createFromParcel(source: Parcel): Product {
                    return Product(
                        id = source.readString()!!,
                        title = source.readString()!!,
                        photo = source.readString()
                    )
                }
            }
        }
    }
}
