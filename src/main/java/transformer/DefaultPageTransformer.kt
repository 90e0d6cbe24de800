/*
 * Rotates each page 45 degrees per page of offset, hinged on the edge it shares with the centre
 * page. At position -1 a page turns -45 degrees about its right edge.
 */
package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Turns the story pages like the faces of a cube as they are swiped from right to left. */
class DefaultPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = CUBE_ANGLE * position
    }

    companion object {
        const val CUBE_ANGLE = 45f
    }
}
