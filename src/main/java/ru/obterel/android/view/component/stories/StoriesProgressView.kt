/*
 * A horizontal row of equal progress bars, one per story, driven by a single ValueAnimator.
 * setStoriesCount builds the bars and has to come before start or setCurrentStory. setCurrentStory
 * cancels the running animation, fills the earlier bars, empties the later ones and animates the
 * chosen one from 0 to 1000 over the story duration. When that animation ends on its own, the
 * listener hears onNext or onComplete. Moving to the next story is up to the listener calling
 * setCurrentStory.
 */
package ru.obterel.android.view.component.stories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * A row of segments, one a story, the current one filling up over the story duration; the end of a
 * segment calls onNext, the end of the last one onComplete.
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrevious()
        fun onComplete()
    }

    /** The name the story banners use. */
    interface Listener : StoriesListener

    private val bars = mutableListOf<ProgressBar>()
    private var listener: StoriesListener? = null
    /**
     * The duration of each story in milliseconds, 10 s by default; a change takes effect on the
     * next setCurrentStory.
     */
    private var duration = 10_000L
    private var animator: ValueAnimator? = null

    private var currentIndex = 0

    var current: Int
        get() = currentIndex
        set(value) = setCurrentStory(value)

    init {
        orientation = HORIZONTAL
    }

    fun setStoriesListener(listener: StoriesListener?) {
        this.listener = listener
    }

    /**
     * Stops the animation and replaces all bars but leaves currentIndex as it was, so playback
     * restarts only through start or setCurrentStory.
     */
    fun setStoriesCount(count: Int) {
        destroy()
        removeAllViews()
        bars.clear()
        repeat(count) {
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = MAX }
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            bars.add(bar)
        }
    }

    fun setStoryDuration(duration: Long) {
        this.duration = duration
    }

    fun start() {
        setCurrentStory(0)
    }

    /** Fills the segments before [index], empties those after it and runs the segment at [index]. */
    fun setCurrentStory(index: Int) {
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise report onNext for the story being left.
        animator?.removeAllListeners()
        animator?.cancel()
        currentIndex = index
        bars.forEachIndexed { i, bar -> bar.progress = if (i < index) MAX else 0 }
        // An index outside the bars starts nothing. An index equal to the count leaves every bar
        // full, and a negative one leaves every bar empty.
        val bar = bars.getOrNull(index) ?: return
        animator = ValueAnimator.ofInt(0, MAX).apply {
            this.duration = this@StoriesProgressView.duration
            interpolator = LinearInterpolator()
            // Example: halfway through a 10 s story the bar reads about 500 of 1000.
            addUpdateListener { bar.progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The index is captured when the animation is built. With 3 bars, indexes 0
                    // and 1 end in onNext and index 2 ends in onComplete.
                    if (index + 1 < bars.size) listener?.onNext() else listener?.onComplete()
                }
            })
            start()
        }
    }

    fun showStory(index: Int) {
        setCurrentStory(index)
    }

    fun pause() {
        // Pause and resume keep the elapsed fraction, so a held story continues from where it
        // stopped.
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    /**
     * Cancels with no callbacks. A later resume does nothing until a new setCurrentStory builds
     * another animator.
     */
    fun destroy() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private companion object {
        /**
         * A scale of 1000 lets the bar move in finer steps than 100 would.
         */
        const val MAX = 1000
    }
}
