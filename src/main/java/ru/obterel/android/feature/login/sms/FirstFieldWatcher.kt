/*
 * Moves focus from the first code field to the second once the first holds a non-whitespace
 * character, then asks SmsFragment to submit if all four fields are filled.
 */
package ru.obterel.android.feature.login.sms

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import ru.obterel.android.databinding.FragmentSmsCodeBinding

class FirstFieldWatcher(
    private val binding: FragmentSmsCodeBinding,
    private val fragment: SmsFragment
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Empty or whitespace-only text, as after a backspace clear, keeps focus here. A null
        // Editable is treated like a filled field.
        if (s == null || TextUtils.getTrimmedLength(s) != 0) {
            binding.editCode2.requestFocus()
        }
        fragment.submitCodeIfFilled()
    }
}
