/*
 * Scrolls the wrapped NestedScrollView by each reported keyboard overlap; for example, an overlap
 * of 120 adds 120 to scrollY.
 */
package ru.obterel.android.feature.login.sms

import androidx.core.widget.NestedScrollView
import view.utils.KeyboardOverlapListener

class ScrollOffsetHandler(private val view: NestedScrollView) : KeyboardOverlapListener() {
    override fun onKeyboardOverlap(overlap: Int) {
        view.scrollY += overlap
    }
}
