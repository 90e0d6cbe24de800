package ru.obterel.android.view.component.design_system

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import ru.obterel.android.R

/** Поле ввода дизайн-системы. */
class DalterelInputLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputLayout(context, attrs) {

    /** The text of the field inside. */
    val text: CharSequence?
        get() = editText?.text

    fun setText(value: CharSequence?) {
        editText?.setText(value)
    }

    /** Marks a required field with an asterisk after the text. */
    fun setNeedShowRequiredSymbol(need: Boolean) {
        suffixText = if (need) "*" else null
    }

    fun showError(show: Boolean) {
        error = if (show) context.getString(R.string.order_input_required) else null
    }

    fun addOnTextChanged(listener: (Editable?) -> Unit) {
        editText?.doAfterTextChanged(listener)
    }
}
