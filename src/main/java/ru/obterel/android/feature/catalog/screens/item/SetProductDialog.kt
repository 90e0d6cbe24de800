/*
 * Bottom sheet that describes one dish of a set, built in code rather than from a layout.
 * newInstance copies the model's name, weight, price, image URL and composition into the
 * arguments, so the dialog can be rebuilt from them after recreation. onCreateView reads them back
 * into a padded vertical column. The photo and the composition appear only when they are present.
 */
package ru.obterel.android.feature.catalog.screens.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import images.ImageLoader
import ru.obterel.android.model.CatalogItemModel
import utils.PriceFormatter

/** A dish of a set: its photo, name, weight, price and composition. */
class SetProductDialog : BottomSheetDialogFragment() {

    companion object {
        private const val EXTRA_NAME = "SetProductDialog.EXTRA_NAME"
        private const val EXTRA_WEIGHT = "SetProductDialog.EXTRA_WEIGHT"
        private const val EXTRA_PRICE = "SetProductDialog.EXTRA_PRICE"
        private const val EXTRA_IMAGE = "SetProductDialog.EXTRA_IMAGE"
        private const val EXTRA_COMPOSITION = "SetProductDialog.EXTRA_COMPOSITION"

        /**
         * The composition is stored as null when the model has no info, and onCreateView then
         * skips its line.
         */
        fun newInstance(model: CatalogItemModel.SetProduct) = SetProductDialog().apply {
            arguments = bundleOf(
                EXTRA_NAME to model.name,
                EXTRA_WEIGHT to model.weight,
                EXTRA_PRICE to model.price,
                EXTRA_IMAGE to model.imageUrl,
                EXTRA_COMPOSITION to model.info?.composition,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        // 16 dp in pixels; at density 2 it is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // The photo row is added only when a URL exists. Its height, 200 * padding / 16, comes
            // to 200 dp: at density 2 that is 200 * 32 / 16 = 400 px.
            args.getString(EXTRA_IMAGE)?.let { url ->
                addView(ImageView(context).apply { ImageLoader.load(this, url) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200 * padding / 16))
            }
            addView(TextView(context).apply { text = args.getString(EXTRA_NAME) })
            // A missing weight becomes an empty string, which the filter on the next line drops.
            val weight = args.getString(EXTRA_WEIGHT).orEmpty()
            // Weight and price are joined with " · ", and empty parts are left out, so with no
            // weight only the price shows. getDouble gives 0.0 if the price key is absent.
            addView(TextView(context).apply { text = listOf(weight, PriceFormatter.formatPrice(args.getDouble(EXTRA_PRICE))).filter { it.isNotEmpty() }.joinToString(" · ") })
            // The composition line appears only when the dish has a composition.
            args.getString(EXTRA_COMPOSITION)?.let { composition -> addView(TextView(context).apply { text = composition }) }
        }
    }
}
