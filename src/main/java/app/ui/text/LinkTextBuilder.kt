/*
 * Builds one styled, clickable sentence on a TextView from four parts. Parts 1 and 3 are colored
 * c_625656, and parts 2 and 4 are colored c_0B255D with click handlers. The parts are joined by
 * single spaces and closed by a period. Each span's start is read from the builder length before
 * its append, so every span covers exactly its part.
 */
package app.ui.text

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.obterel.android.R

object LinkTextBuilder {

    fun TextView.setLinkText(
        part1: String,
        part2: String,
        part3: String,
        part4: String,
        onClickPart2: (View) -> Unit,
        onClickPart4: (View) -> Unit
    ): TextView {

        // LinkMovementMethod routes touches to ClickableSpans; without it the link parts still
        // render but ignore taps.
        movementMethod = LinkMovementMethod.getInstance()

        val spannable = SpannableStringBuilder()

        val colorSpan1 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_625656))
        spannable.apply {
            val sp1Start = length
            append(part1)
            colorSpan1.also {
                setSpan(it, sp1Start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // Span 1 is exclusive at its end, so this space at index 8 stays outside it.
        spannable.append(" ")
        spannable.apply {
            val sp2Start = length
            val colorSpan2 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_0B255D))
            append(part2)
            colorSpan2.also {
                setSpan(it, sp2Start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The click span covers the same range as part 2's color, starting at 9 in the
            // example. EXCLUSIVE_EXCLUSIVE keeps it from growing over text appended right after.
            OnClickPart2Span(onClickPart2).also {
                setSpan(it, sp2Start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        spannable.apply {
            append(" ")
            val sp3Start = length
            val colorSpan3 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_625656))
            append(part3)
            colorSpan3.also {
                setSpan(it, sp3Start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        spannable.apply {
            append(" ")
            val sp4Start = length
            val colorSpan4 = ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_0B255D))
            append(part4)
            colorSpan4.also {
                setSpan(it, sp4Start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            OnClickPart4Span(onClickPart4).also {
                setSpan(it, sp4Start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The start is read before the period is appended, so this grey span covers only the
        // period.
        spannable.apply {
            val sp5Start = length
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_625656)).also {
                append(".")
                setSpan(it, sp5Start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // Assigns an immutable SpannedString built from the builder as the displayed text.
        text = SpannedString(spannable)

        // Returns the same TextView so calls can be chained.
        return this
    }

    /**
     * Forwards a tap on part 2 to the caller's lambda, passing the clicked View.
     */
    private class OnClickPart2Span(
        private val action: (View) -> Unit
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            action.invoke(view)
        }

        /**
         * Skips super, so the default link color and underline are not applied; the
         * ForegroundColorSpan over the same range supplies the color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Behaves the same as OnClickPart2Span, but is bound to part 4's handler.
     */
    private class OnClickPart4Span(
        private val action: (View) -> Unit
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            action.invoke(view)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
