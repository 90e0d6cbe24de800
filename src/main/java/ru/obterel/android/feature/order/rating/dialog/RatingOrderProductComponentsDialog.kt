/*
 * Shows a bottom sheet where the components of one dish are rated, starting from the dish's stars.
 * The arguments carry the title and the list. The list is read once into a mutable copy that the
 * adapter callback edits by position. Whenever the sheet is dismissed, that list goes back as a
 * fragment result, which setResultListener decodes with the same reader.
 */
package ru.obterel.android.feature.order.rating.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import app.view.base.viewBinding
import java.util.ArrayList
import order.rating.DishRatingAdapter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogRatingComponentsBinding
import ru.obterel.android.model.rating_score.RatingOrderScoreModel
import ru.obterel.android.view.base.BaseBottomSheet

/** The components of a dish rated below five, each with the dish's stars, to rate one by one. */
class RatingOrderProductComponentsDialog : BaseBottomSheet() {

    override val layoutResId: Int? = R.layout.dialog_rating_components

    private val binding by viewBinding(DialogRatingComponentsBinding::bind)

    /**
     * Read lazily from the arguments on first use. A missing list gives an empty sheet.
     */
    private val components: MutableList<RatingOrderScoreModel> by lazy { readComponents(requireArguments()).toMutableList() }

    private val adapter by lazy {
        // Writes the new stars into the sheet's own list. A position outside it is ignored.
        DishRatingAdapter { rating, position ->
            components.getOrNull(position)?.let { components[position] = it.copy(rating = rating) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = requireArguments().getString(ARG_TITLE)
        binding.componentsList.adapter = adapter
        // A separate copy is submitted, so later rating edits change only the list that is sent
        // back.
        adapter.submitList(components.toList())
    }

    /** The components, as rated, go back to the rating screen when the sheet closes. */
    override fun onDismiss(dialog: DialogInterface) {
        // Sent on every dismiss, including back and swipe, so ratings left unchanged return as
        // they came.
        setFragmentResult(REQUEST_KEY, bundleOf(ARG_COMPONENTS to ArrayList(components)))
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The same key must reach setFragmentResult and setFragmentResultListener for the result
         * to arrive.
         */
        private const val REQUEST_KEY = "androidx.multidex.rating_order_components.request"
        private const val ARG_TITLE = "androidx.multidex.rating_order_components.title"
        /**
         * Used both for the arguments and for the result bundle, so one reader serves both.
         */
        private const val ARG_COMPONENTS = "androidx.multidex.rating_order_components.components"

        /**
         * An absent list reads as empty.
         */
        private fun readComponents(bundle: Bundle): List<RatingOrderScoreModel> =
            BundleCompat.getParcelableArrayList(bundle, ARG_COMPONENTS, RatingOrderScoreModel::class.java).orEmpty()

        /** The listener gets the components, as rated, when the sheet closes. */
        fun setResultListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            onResult: (List<RatingOrderScoreModel>) -> Unit,
        ) {
            // The listener is tied to lifecycleOwner, so results are delivered only while that
            // owner is at least started.
            manager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, bundle -> onResult(readComponents(bundle)) }
        }

        /**
         * The list is passed as an ArrayList because the arguments store it as a parcelable list.
         */
        fun newInstance(title: String, components: ArrayList<RatingOrderScoreModel>) =
            RatingOrderProductComponentsDialog().apply {
                arguments = bundleOf(ARG_TITLE to title, ARG_COMPONENTS to components)
            }
    }
}
