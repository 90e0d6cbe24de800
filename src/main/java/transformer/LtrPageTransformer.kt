/*
 * Uses the same pivots as DefaultPageTransformer and reads CUBE_ANGLE from it, so the two turn
 * alike. At position 0.5 a page turns 22.5 degrees about its left edge.
 */
package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The cube turn for pages read from left to right. */
class LtrPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = DefaultPageTransformer.CUBE_ANGLE * position
    }
}
