package ru.obterel.android.view.component.design_system

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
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

        button.setLoading(true)
        button.setOnClickListener { clicks++ }
        button.performClick()

        assertFalse(button.isClickable)
        assertTrue(button.drawableState.contains(R.attr.state_loading))
        assertTrue(clicks == 0)

        button.setLoading(false)
        assertTrue(button.isClickable)
        assertFalse(button.drawableState.contains(R.attr.state_loading))
    }
}
