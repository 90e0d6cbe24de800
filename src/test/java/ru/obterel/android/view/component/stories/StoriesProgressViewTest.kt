/*
 * Drives StoriesProgressView on Robolectric's main looper, where idleFor advances the fake clock
 * so timed work runs, with a listener that records each callback in order.
 */
package ru.obterel.android.view.component.stories

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The year review's progress bar: a finished segment moves on, the last one ends the review. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesProgressViewTest {

    @Test
    fun segmentsAdvanceThenComplete() {
        val events = mutableListOf<String>()
        val view = StoriesProgressView(RuntimeEnvironment.getApplication())
        view.setStoriesListener(object : StoriesProgressView.StoriesListener {
            override fun onNext() { events += "next" }
            override fun onPrevious() { events += "previous" }
            override fun onComplete() { events += "complete" }
        })
        view.setStoriesCount(2)
        view.setStoryDuration(100L)
        assertEquals(2, view.childCount)

        view.start()
        // 150 ms passes the first segment's 100 ms end but not 200 ms, so at most one segment can
        // finish in this window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(listOf("next"), events)

        // Pointed at the last segment, the view must report complete rather than next when it
        // ends, and keep current at 1.
        view.current = 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(listOf("next", "complete"), events)
        assertEquals(1, view.current)
    }
}
