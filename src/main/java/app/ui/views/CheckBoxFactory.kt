/*
 * Inflates a binding whose root is a CheckBox, sets its text, and puts a check icon at the start
 * edge. createCheckBox gets that icon from createIconDrawable.
 */
package app.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import ru.obterel.android.R
import ru.obterel.android.databinding.DalterelComponentCommentKitchenBinding

class CheckBoxFactory(
    private val context: Context,
) {

    fun createCheckBox(title: String): CheckBox = with(
        DalterelComponentCommentKitchenBinding.inflate(LayoutInflater.from(context)),
    ) {
        root
            .apply { text = title }
            .apply { setCompoundDrawablesRelativeWithIntrinsicBounds(createIconDrawable(), null, null, null) }
    }

    /**
     * Returns null when ContextCompat cannot load the drawable, which leaves the start slot empty.
     */
    fun createIconDrawable(): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.dalterel_ic_14_check)
            ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
}
