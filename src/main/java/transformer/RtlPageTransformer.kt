/*
 * Mirrors the cube turn. A page right of centre hinges on its right edge and the angle's sign
 * flips, so at position 1 a page turns -45 degrees.
 */
package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The cube turn mirrored for pages read from right to left. */
class RtlPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position < 0f) 0f else page.width.toFloat()
        page.pivotY = page.height * 0.5f
        page.rotationY = -DefaultPageTransformer.CUBE_ANGLE * position
    }
}
