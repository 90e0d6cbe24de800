/*
 * Forwards a tap to the fragment's presenter only when more than intervalMillis of wall-clock time
 * have passed since the last forwarded tap.
 */
package ru.obterel.android.feature.bonus.details

import android.view.View

internal class DebouncedClickListener(
    private val intervalMillis: Long,
    private val fragment: BonusDetailsFragment
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime
            fragment.presenter.onBubbleInfoClick()
        }
    }
}
