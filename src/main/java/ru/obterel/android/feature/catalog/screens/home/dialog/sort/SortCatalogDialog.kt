/*
 * Shows the catalog sort options in a bottom sheet drawn with Compose and lets the user pick one.
 * The dialog injects SortCatalogPresenter, starts its load in onCreate and draws whatever
 * sortState holds. The sheet first shows the default SortState and redraws when the options
 * arrive. A pick goes to changeSort with dismiss as the callback, so the sheet closes only after
 * the new sort has been stored. onDestroy disposes the presenter's use cases.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.di.MainComponent
import delegate.SortDelegate
import javax.inject.Inject
import norvatra.SortBottomSheet
import ru.obterel.android.view.base.BaseBottomSheet
import sorting.SortType

/** The catalog's sort sheet: a choice is applied to the catalog and closes the sheet. */
class SortCatalogDialog : BaseBottomSheet() {

    @Inject
    lateinit var presenter: SortCatalogPresenter

    /**
     * No layout resource: onCreateView builds the content as a ComposeView.
     */
    override val layoutResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first so that presenter exists for load below and for onCreateView.
        getComponent(MainComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        presenter.load()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val sortState = presenter.sortState.collectAsState()
                SortBottomSheet(
                    sortState.value,
                    false,
                    Modifier.fillMaxWidth().wrapContentHeight(),
                    object : SortDelegate {
                        override fun onSortTypeSelected(sortType: SortType) = presenter.changeSort(sortType, ::dismiss)

                        override fun setVisible(isVisible: Boolean) {
                            // Only a request to hide acts; setVisible(true) is ignored.
                            if (!isVisible) dismiss()
                        }
                    },
                )
            }
        }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        fun newInstance() = SortCatalogDialog()
    }
}
