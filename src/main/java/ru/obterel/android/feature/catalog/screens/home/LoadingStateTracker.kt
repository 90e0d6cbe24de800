/*
 * Tracks loading sections in a set, so a section started twice is one entry and one finish ends
 * it. The slow timer is posted on the main looper only when the set goes from empty to non-empty.
 * It is removed on completion or clear, so onFinishTimer cannot fire after onComplete or clear.
 * For example, start(A) and start(B) call onActive once; finish(A) does nothing, and finish(B)
 * calls onComplete.
 */
package ru.obterel.android.feature.catalog.screens.home

import android.os.Handler
import android.os.Looper

/**
 * Tracks the sections being loaded. The first start calls onActive; when the last started section
 * finishes, onComplete runs. If loading lasts longer than slowAfterMs, onFinishTimer runs once.
 */
class LoadingStateTracker<T>(
    private val onActive: () -> Unit,
    private val onComplete: () -> Unit,
    private val onFinishTimer: () -> Unit,
    private val slowAfterMs: Long = 5000L
) {
    private val active = mutableSetOf<T>()
    private val handler = Handler(Looper.getMainLooper())
    private val timer = Runnable { onFinishTimer() }

    fun start(section: T) {
        if (active.isEmpty()) {
            onActive()
            handler.postDelayed(timer, slowAfterMs)
        }
        active.add(section)
    }

    fun finish(section: T) {
        // Finishing a section that was never started, or is already finished, does nothing,
        // because remove returns false.
        if (active.remove(section) && active.isEmpty()) {
            handler.removeCallbacks(timer)
            onComplete()
        }
    }

    fun isActive(): Boolean = active.isNotEmpty()

    /** Forgets every started section without completing. */
    fun clear() {
        handler.removeCallbacks(timer)
        active.clear()
    }

    fun reset() = clear()
}
