/*
 * Robolectric checks of DalterelButton under AppTheme. One inflates the button from a layout
 * binding and toggles loading, checking clickability, delivered clicks and the state_loading
 * drawable state. The other builds bare buttons in code and compares their measured sizes for a
 * label, an icon alone and a longer label.
 */
package ru.obterel.android.view.component.design_system

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoMainBannerBinding

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalterelButtonTest {

    @Test
    fun loadingButtonTakesNoClicksAndShowsLoadingState() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val button = BrivoNoMainBannerBinding.inflate(LayoutInflater.from(context)).button
        var clicks = 0

        // Loading is set before the listener on purpose: View.setOnClickListener makes a view
        // clickable, so the check below holds only if the button stays unclickable through that
        // call.
        button.setLoading(true)
        button.setOnClickListener { clicks++ }
        // View.performClick calls the listener whether or not the view is clickable, so clicks
        // staying 0 shows that the button itself drops clicks while loading.
        button.performClick()

        assertFalse(button.isClickable)
        assertTrue(button.drawableState.contains(R.attr.state_loading))
        assertTrue(clicks == 0)

        button.setLoading(false)
        assertTrue(button.isClickable)
        assertFalse(button.drawableState.contains(R.attr.state_loading))
    }

    /**
     * A button without icons is as high as its label (its content row wraps the label, it does not
     * take the 0 px of a wrap_content parent); an icon-only button is as high as its icon; a text
     * button is as wide as its text, so a longer text makes it wider.
     */
    @Test
    fun buttonIsSizedByItsLabelOrIcon() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        fun measured(text: String, icon: Int = 0) = DalterelButton(context, null).apply {
            this.text = text
            setStartIconDrawable(icon)
            // AT_MOST 1000 both ways acts like a wrap_content child in a 1000 px parent, so the
            // measured size is the button's own wanted size.
            measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))
        }

        val noIcon = measured("Применить")
        assertTrue(noIcon.measuredHeight > 0)
        assertTrue(noIcon.measuredHeight >= noIcon.getChildAt(1).measuredHeight)

        val iconOnly = measured("", R.drawable.ic_close)
        val iconHeight = AppCompatResources.getDrawable(context, R.drawable.ic_close)!!.intrinsicHeight
        assertTrue(iconOnly.measuredHeight >= iconHeight)

        val longer = measured("Применить и оформить заказ")
        assertTrue(longer.measuredWidth > noIcon.measuredWidth)
        // Equal heights mean the longer label still fits on one line within 1000 px.
        assertEquals(noIcon.measuredHeight, longer.measuredHeight)
    }
}
