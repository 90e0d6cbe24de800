/*
 * A TextInputLayout whose helpers forward to its inner editText, so each helper does nothing while
 * no edit text is attached. Errors go through the layout's own error text. showError and
 * setErrorState use a fixed required-field message, setTextError takes any text, and null clears
 * the error.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.os.LocaleList
import android.text.Editable
import android.text.TextWatcher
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
    var text: CharSequence?
        get() = editText?.text
        set(value) {
            editText?.setText(value)
        }

    /** Marks a required field with an asterisk after the text. */
    fun setNeedShowRequiredSymbol(need: Boolean) {
        // Uses the layout's suffix text, so the asterisk sits at the end of the field; null
        // removes it.
        suffixText = if (need) "*" else null
    }

    fun showError(show: Boolean) {
        error = if (show) context.getString(R.string.order_input_required) else null
    }

    /** Marks the field as wrong (the same red state as a missing required value). */
    fun setErrorState(isError: Boolean) = showError(isError)

    /**
     * Each call adds another watcher, and the earlier ones stay registered.
     */
    fun addOnTextChanged(listener: (Editable?) -> Unit) {
        editText?.doAfterTextChanged(listener)
    }

    /**
     * The index must lie within the current text length, as EditText.setSelection requires.
     */
    fun setSelection(index: Int) {
        editText?.setSelection(index)
    }

    /** Focus changes of the field inside. */
    fun setOnFocusChangeListener(listener: (Boolean) -> Unit) {
        // Replaces any focus listener set earlier on the edit text, since a View holds only one.
        editText?.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /**
     * Adds rather than replaces: this is the same as addOnTextChanged.
     */
    fun setTextChangedListener(listener: (Editable?) -> Unit) = addOnTextChanged(listener)

    fun addTextWatcher(watcher: TextWatcher?) {
        editText?.addTextChangedListener(watcher)
    }

    fun setImeHintLocales(locales: LocaleList) {
        editText?.imeHintLocales = locales
    }

    fun requestInputFocus() {
        editText?.requestFocus()
    }

    fun setTextError(text: CharSequence?) {
        error = text
    }
}
