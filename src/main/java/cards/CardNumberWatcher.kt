/*
 * TextWatcher that rewrites the whole field as four-digit groups after each edit. It stays idle
 * until enough digits are typed.
 */
package cards

import android.text.Editable
import android.text.TextWatcher

/**
 * Groups a card number's digits by four, separated by spaces, once at least [minDigits] digits are
 * typed; other characters are dropped.
 */
class CardNumberWatcher(private val minDigits: Int) : TextWatcher {

    /**
     * Set around the watcher's own replace, because replace calls afterTextChanged again and would
     * otherwise re-enter.
     */
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isFormatting) return
        val digits = s.filter { it.isDigit() }
        // Below the threshold the text is left untouched, non-digits included.
        if (digits.length < minDigits) return
        // E.g. "12345678901" becomes "1234 5678 901"; the last group may be shorter.
        val formatted = digits.chunked(4).joinToString(" ")
        // The text is replaced only when it differs, so already formatted text causes no further
        // edit.
        if (formatted != s.toString()) {
            isFormatting = true
            s.replace(0, s.length, formatted)
            isFormatting = false
        }
    }
}
