/*
 * A text view that keeps its title and adds or removes a single end-side drawable as the dot.
 */
package navmenu

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.obterel.android.R

/**
 * A side menu entry that can show a notification dot after its title.
 */
class NavMenuItemView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /**
     * Zeros clear the start, top and bottom drawables, and a 0 at the end position removes the
     * dot.
     */
    fun setNotificationShowing(showing: Boolean) =
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (showing) R.drawable.nav_item_notification else 0, 0)
}
