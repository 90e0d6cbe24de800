/*
 * Bottom sheet, drawn with Compose instead of a layout, that tells the user which promo events are
 * not valid. The event list is read from the arguments set in newInstance. Each event becomes one
 * block of the info dialog message: a base phrase, the event title in the regular text style, a
 * closing phrase, then the description with its first letter capitalized. The composition is
 * disposed when the view tree's lifecycle is destroyed, and the dismiss action closes the sheet.
 */
package promo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.promoevent.PromoEventList
import typography.AppTypographyLocal
import ru.obterel.android.R
import ru.obterel.android.view.base.BaseBottomSheet
import ru.obterel.android.view.base.BaseInfoDialog

class PromoEventIsNotValidDialog : BaseBottomSheet() {

    // Content is built with Compose in onCreateView
    override val layoutResId: Nothing? = null

    @Composable
    private fun buildBottomSheetString() =
        buildAnnotatedString {
            // A missing entry or a null list gives an empty message instead of an error.
            // requireArguments still throws if no arguments bundle is set at all.
            val items = BundleCompat.getSerializable(
                requireArguments(),
                ARG_PROMO_EVENTS,
                PromoEventList::class.java
            )?.items

            items?.forEach { item ->
                val baseText = stringResource(R.string.promo_event_is_not_valid_dialog_base_text)
                val itemText = item.title
                val endText = stringResource(R.string.promo_event_promo_event_description)

                append(baseText)

                withStyle(AppTypographyLocal.current.regular.toSpanStyle()) {
                    // The surrounding spaces keep the styled title apart from the phrases on
                    // either side.
                    append(" $itemText ")
                }

                append(endText)
                append("\n")
                // A null description becomes an empty line. For example, "valid on weekdays" is
                // shown as "Valid on weekdays".
                append("${item.description.orEmpty().replaceFirstChar { it.uppercase() }}\n")
            }
        }

    fun argumentsDescription(): String =
        "PromoEventIsNotValidDialog with arguments: $arguments"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The two padding calls add up, so the content has 48 dp on each side and 24 dp
                // below.
                BaseInfoDialog.BaseInfoDialogCompose(
                    title = stringResource(R.string.promo_event_is_not_valid_dialog_title),
                    message = buildBottomSheetString(),
                    dismissClick = ::dismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(start = 32.dp, end = 32.dp, bottom = 24.dp)
                )
            }
        }
    }

    companion object {
        private const val ARG_PROMO_EVENTS = "PromoEventIsNotValidDialog.PROMO_EVENTS"

        fun newInstance(promoEvents: PromoEventList) =
            PromoEventIsNotValidDialog().apply {
                arguments = bundleOf(ARG_PROMO_EVENTS to promoEvents)
            }
    }
}
