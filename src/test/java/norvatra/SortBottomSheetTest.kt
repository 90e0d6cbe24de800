/*
 * Renders the SortBottomSheet composable non-modally in a bare activity and clicks its options
 * through the semantics tree, without a Compose test rule. A recording SortDelegate collects every
 * sort type reported as chosen. Clicking the unselected cheaper-first option must report it.
 * Clicking the already selected popular option must report nothing.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package norvatra

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import android.os.Looper
import delegate.SortDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sort.SortState
import sorting.SortType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortBottomSheetTest {

    @Test
    fun choosingAnotherSortReportsItAndTheSelectedOneIsIgnored() {
        val chosen = mutableListOf<SortType>()
        val delegate = object : SortDelegate {
            // Only selections are recorded; visibility changes are ignored.
            override fun onSortTypeSelected(sortType: SortType) { chosen += sortType }
            override fun setVisible(isVisible: Boolean) {}
        }
        // Popular is the current sort among three offered options.
        val state = SortState(SortType.Popular, listOf(SortType.Popular, SortType.Price(true), SortType.Rating))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SortBottomSheet(state, isModal = false, modifier = Modifier, sortDelegate = delegate) }
        shadowOf(Looper.getMainLooper()).idle()

        // The composition's root is found by walking the activity's view tree.
        val root = findRoot(activity.window.decorView)
        fun click(label: String) {
            // Merged nodes are searched, so a clickable row carries its child's label. The click
            // action is invoked directly on the first matching node, and idling lets the callback
            // and recomposition run.
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .first { node -> node.texts().any { it == label } && SemanticsActions.OnClick in node.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }

        click("Сначала дешевле")
        click("Популярные")

        // Only the price sort appears, so the second click, on the selected option, was not
        // reported.
        assertEquals(listOf<SortType>(SortType.Price(true)), chosen)
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    /**
     * Depth-first search for the view implementing ViewRootForTest. A branch without one throws
     * from the ViewGroup cast or from firstNotNullOf, and runCatching turns that into null so the
     * search moves on. The top-level call throws if no root is found.
     */
    private fun findRoot(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (view as ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { findRoot(group.getChildAt(it)) }.getOrNull() }
        }
}
