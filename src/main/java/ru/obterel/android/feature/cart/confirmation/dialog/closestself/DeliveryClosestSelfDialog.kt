/*
 * Bottom sheet that shows the closest self-pickup option for the cart and lets the user confirm it
 * or close the sheet. The injected Moxy presenter pushes data in through showDeliveryInfo. That
 * method fills the texts, using fallback texts when either the pickup model or the time is
 * missing, and then fills or hides the pickup row. Confirm reports an analytics click and asks the
 * presenter to place the self-delivery, and the presenter calls close when that succeeds.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import analytics.events.AnalyticsEvent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.di.CartComponent
import model.Restaurant
import ru.obterel.android.model.DeliveryClosestSelfModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogDeliveryClosestSelfBinding
import ru.obterel.android.view.base.BaseBottomSheet
import utils.DateFormatter
import utils.DateFormatter.Pattern.TIME_24H
import view.utils.hide
import app.view.base.viewBinding
import views.DeliveryClosestSelfView
import java.util.Date
import java.util.concurrent.TimeUnit

class DeliveryClosestSelfDialog : BaseBottomSheet(), DeliveryClosestSelfView {

    private val binding by viewBinding(DialogDeliveryClosestSelfBinding::bind)

    @InjectPresenter
    lateinit var presenter: DeliveryClosestSelfPresenter

    @ProvidePresenter
    fun providePresenter(): DeliveryClosestSelfPresenter = presenter

    override val layoutResId: Int = R.layout.dialog_delivery_closest_self

    override fun onCreate(savedInstanceState: Bundle?) {
        // providePresenter returns this lateinit field, so injection runs before super.onCreate,
        // where the base class may already ask for the presenter; reading the field before it is
        // assigned would throw UninitializedPropertyAccessException.
        getComponent(CartComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnConfirm.setOnClickListener {
                utility.reportButtonClick(AnalyticsEvent.CONFIRM_ADDRESS)
                presenter.confirmSelfDelivery()
            }

            btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun close() = dismiss()

    override fun showDeliveryInfo(
        selfDeliveryClosest: DeliveryClosestSelfModel?,
        selfDeliveryTime: Date?,
        deliveryAddress: String?,
        departments: List<Restaurant>,
        displayTimeZone: String?
    ) {
        // The fallback runs when either value is null and builds the address from the first
        // department's number, so departments must not be empty here: index 0 of an empty list
        // throws IndexOutOfBoundsException.
        if (selfDeliveryTime == null || selfDeliveryClosest == null) {
            binding.tvTime.text = getString(R.string.delivery_time_closest_self)
            binding.tvDeliveryAddress.text = String.format(
                getString(R.string.closest_self_delivery_address),
                departments[0].number
            )
            binding.btnConfirm.text = getString(R.string.btn_delivery_closest_self)
        } else {
            // With both values, the time line says how far the cart time lies after the pickup
            // time, and the button shows the cart time in 24-hour form in displayTimeZone.
            binding.tvTime.text = buildDeliveryTimeText(selfDeliveryTime, selfDeliveryClosest.time)
            binding.tvDeliveryAddress.text = getString(R.string.closest_self_delivery_text)
            binding.btnConfirm.text = String.format(
                getString(R.string.confirmation_btn_confirm),
                DateFormatter.format(TIME_24H, selfDeliveryTime, displayTimeZone)
            )
            // The close text is replaced only in this branch, so in the fallback the button keeps
            // its layout text.
            binding.btnClose.text = getString(R.string.confirmation_btn_cancel)
        }
        bindSelfDeliveryItem(selfDeliveryClosest, displayTimeZone)
    }

    /**
     * The row gets the model's title and its time in 24-hour form, or the whole row is hidden when
     * there is no model.
     */
    private fun bindSelfDeliveryItem(selfDeliveryClosest: DeliveryClosestSelfModel?, displayTimeZone: String?) {
        if (selfDeliveryClosest != null) {
            binding.tvClosestSelfDeliveryAddress.text = selfDeliveryClosest.title
            binding.tvClosestSelfDeliveryTime.text = DateFormatter.format(
                TIME_24H,
                selfDeliveryClosest.time,
                displayTimeZone
            )
        } else {
            binding.selfDeliveryItem.hide()
        }
    }

    /**
     * Builds "<later text> <duration>" and tints only the duration in the accent colour.
     * spanPosition is taken after the space, so the space stays uncoloured.
     * SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the span take the colour, but
     * not text added at its end.
     */
    private fun buildDeliveryTimeText(deliveryTime: Date, selfDeliveryTime: Date): SpannedString {

        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.closest_self_delivery_later_text))
        builder.append(" ")
        val color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        val blueSpan = ForegroundColorSpan(color)
        val spanPosition = builder.length
        builder.append(formatTimeDifference(deliveryTime, selfDeliveryTime))
        builder.setSpan(blueSpan, spanPosition, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    /**
     * Sets the typeface when measuring and when drawing, so the line metrics and the glyphs use
     * the same font.
     */
    class TypefaceSpan(val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = typeface
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }

    /**
     * Hours are truncated from the millisecond gap, and minutes are what is left after the whole
     * hours. Example: a 150-minute gap gives 2 hours and |2*60 - 150| = 30 minutes, so both
     * plurals are joined. A part that is zero is left out, and equal times give an empty string.
     */
    private fun formatTimeDifference(deliveryTime: Date, selfDeliveryTime: Date): String {
        val durationAsString = StringBuilder()
        val difInMillis = deliveryTime.time - selfDeliveryTime.time
        val durationHours: Long = TimeUnit.HOURS.convert(
            difInMillis,
            TimeUnit.MILLISECONDS
        )
        val durationMins = Math.abs(durationHours * 60 - TimeUnit.MINUTES.convert(difInMillis, TimeUnit.MILLISECONDS))
        if (durationHours > 0) {
            durationAsString.append(resources.getQuantityString(R.plurals.closest_self_hours, durationHours.toInt(), durationHours))
        }
        // The space goes before the minutes even when no hours were written.
        if (durationMins > 0) {
            durationAsString.append(" ")
            durationAsString.append(resources.getQuantityString(R.plurals.closest_self_minutes, durationMins.toInt(), durationMins))
        }
        return durationAsString.toString()
    }

    companion object {
        fun newInstance(): DeliveryClosestSelfDialog = DeliveryClosestSelfDialog()
    }

}
