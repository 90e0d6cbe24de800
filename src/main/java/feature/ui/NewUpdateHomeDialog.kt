/*
 * Bottom sheet that asks the user to update the app, with its text picked by the screen tag given
 * to newInstance. The tag is read from arguments in onViewCreated and used again to name the
 * source screen in the analytics event. The submit button sends true under REQUEST_KEY and
 * RESULT_KEY. Every other way of closing the sheet sends false, and the submitted flag stops a
 * submit from sending both.
 */
package feature.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import analytics.events.AnalyticsEvent
import app.view.base.viewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogNewUpdateHomeBinding
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.view.base.BaseBottomSheet

class NewUpdateHomeDialog : BaseBottomSheet() {
    private val binding: DialogNewUpdateHomeBinding by viewBinding(DialogNewUpdateHomeBinding::bind)
    /**
     * Holds the tag read from arguments. An unknown or missing tag keeps the layout's own text and
     * skips analytics.
     */
    private var tagFrom = ""
    private var submitted = false

    override val layoutResId: Int? = R.layout.dialog_new_update_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tagFrom = requireArguments().getString(TAG_FROM, "")

        with(binding) {
            // Only the two known tags replace the texts. Any other value leaves whatever the
            // layout defines.
            when (tagFrom) {
                TAG_SCREEN_CATALOG_MAIN -> {
                    tvMessage.text = getString(R.string.new_update_home_catalog_title)
                    tvSubtitle.text = getString(R.string.new_update_home_catalog_subtitle)
                }

                TAG_SCREEN_ORDER_REMAKE -> {
                    tvMessage.text = getString(R.string.new_update_home_order_title_remake)
                    tvSubtitle.text = getString(R.string.new_update_home_order_subtitle)
                }
            }

            btnSubmit.setOnClickListener(::onSubmitClick)
        }
    }

    private fun onSubmitClick(v: View) {
        sendUpdateAppAnalytics()
        // The true result is set before dismiss(), and onDismiss then skips the false result.
        submitted = true
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to true))
        dismiss()
    }

    private fun sendUpdateAppAnalytics() {
        // Maps the tag to the class name of the screen it stands for. For example, "catalog_main"
        // gives HomeFragment's canonical name.
        val fromScreen = when (tagFrom) {
            TAG_SCREEN_CATALOG_MAIN -> HomeFragment::class.java.canonicalName
            TAG_SCREEN_ORDER_REMAKE -> OrderFragmentRemake::class.java.canonicalName
            else -> ""
        }

        // An empty name comes from an unknown tag. In that case no event is sent, but submit still
        // reports true.
        if (fromScreen!!.isEmpty()) return

        utility.reportButtonClick(
            AnalyticsEvent.UPDATE_APP, mapOf(
                "viewType" to KEY_VIEW_TYPE_MODAL,
                "source_screen_name" to fromScreen
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal without submit, including swiping the sheet away, reports false.
        if (!submitted) setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to false))
    }

    companion object {
        private const val TAG_SCREEN_CATALOG_MAIN = "catalog_main"
        private const val TAG_SCREEN_ORDER_REMAKE = "OrderFragmentRemake"

        private const val TAG_FROM = "NewUpdateHomeDialog.TagFrom"
        const val REQUEST_KEY = "NewUpdateHomeDialog.REQUEST_KEY"
        const val RESULT_KEY = "NewUpdateHomeDialog.RESULT_KEY"

        const val KEY_VIEW_TYPE_MODAL = "MODAL"

        /**
         * Stores the tag in arguments. The dialog should be built here because requireArguments in
         * onViewCreated throws when arguments are absent.
         */
        fun newInstance(tagFrom: String): NewUpdateHomeDialog {
            val fragment = NewUpdateHomeDialog()
            fragment.arguments = bundleOf(TAG_FROM to tagFrom)
            return fragment
        }
    }
}
