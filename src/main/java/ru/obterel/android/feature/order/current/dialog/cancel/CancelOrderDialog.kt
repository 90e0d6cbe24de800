/*
 * Bottom sheet that collects a cancellation reason for an order and hands it to
 * CancelOrderDialogPresenter, or, for an order already cancelled, shows a final price and a
 * tappable phone number. newInstance packs the order data into arguments, and providePresenter
 * copies them into the presenter before returning it. Tapping the reason field switches to the
 * radio list; picking an option copies its label back and returns to the form, where the
 * commentary becomes required only for the other-reason option. Submit checks both fields, joins
 * them into one string and asks the presenter to cancel; the presenter answers through
 * showLoading, finish or showFinalMessage.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import analytics.events.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.di.MainComponent
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import mvp.CancelOrderView
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogCancelOrderBinding
import ru.obterel.android.view.base.BaseBottomSheet
import view.utils.hide
import view.utils.show
import utils.PriceFormatter
import app.view.base.viewBinding

class CancelOrderDialog : BaseBottomSheet(), CancelOrderView {

  companion object {
    fun newInstance(
      orderId: Int,
      finalPrice: Float,
      contacts: String,
      isOrderCanceled: Boolean
    ): CancelOrderDialog {
      // The bundle keys must match the ones read in providePresenter; a key renamed on only one
      // side silently falls back to that getter's default.
      return CancelOrderDialog().apply {
        arguments = bundleOf(
          "order_id" to orderId,
          "finalPrice" to finalPrice,
          "depContacts" to contacts,
          "is_order_canceled" to isOrderCanceled
        )
      }
    }
  }

  @InjectPresenter
  lateinit var presenter: CancelOrderDialogPresenter

  private val binding by viewBinding(DialogCancelOrderBinding::bind)

  @ProvidePresenter
  fun providePresenter(): CancelOrderDialogPresenter {
    // Arguments are absent only if the dialog was built without newInstance; the presenter then
    // keeps its own defaults of order id 0, price 0, an empty number and not cancelled.
    if (arguments != null) {
      presenter.setOrderData(
        requireArguments().getInt("order_id"),
        requireArguments().getFloat("finalPrice"),
        requireArguments().getString("depContacts", ""),
        requireArguments().getBoolean("is_order_canceled", false)
      )
    }
    // The presenter returned is the injected field, not a new instance, so it must already be
    // assigned when this runs; see onCreate.
    return presenter
  }

  override val layoutResId: Int? = R.layout.dialog_cancel_order

  /**
   * @param toReasonList means switch to reason list UI mode if true.
   * Otherwise switches to custom reason input mode
   */
  private fun setRadioMode(toReasonList: Boolean) {
    binding.title.text = if (toReasonList) {
      getString(R.string.order_reject_title_reason_selection)
    } else {
      getString(R.string.order_reject_title)
    }

    // The two modes are exact opposites: the form fields and the button are hidden while the list
    // is shown, so the user cannot submit while choosing.
    binding.reasonLayout.isVisible = !toReasonList
    binding.commentaryLayout.isVisible = !toReasonList
    binding.cancelOrderButton.isVisible = !toReasonList
    binding.radioGroup.isVisible = toReasonList
  }

  override fun showLoading(isEnabled: Boolean) {
    binding.cancelOrderButton.setLoading(isEnabled)
  }

  override fun finish() {
    // The result under key cancel_order is posted to the parent fragment manager before
    // dismissing, so a listener registered there learns that the order was cancelled.
    parentFragmentManager.setFragmentResult("cancel_order", bundleOf("cancel_order" to 1))
    dismiss()
  }

  override fun showFinalMessage(finalPrice: Float, phoneNumber: String) {
    // With an empty number the clickable line stays hidden and only the price message is shown.
    if (phoneNumber.isNotEmpty()) {
      val finalMessageClickable = getString(R.string.final_depart_dialog_message)
      val contacts = "tel:$phoneNumber"

      // ACTION_VIEW with a tel: URI opens the number in a dialer rather than calling it directly.
      val clickable = object : ClickableSpan() {
        override fun onClick(v: View) {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contacts)))
        }
      }

      // SPAN_EXCLUSIVE_EXCLUSIVE makes only the appended number react to taps, not the message
      // text or the space before it.
      val spannable = SpannableStringBuilder()
        .append(finalMessageClickable)
        .append(" ")
        .append(phoneNumber, clickable, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

      binding.finalMessageNumber.text = spannable
      // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
      binding.finalMessageNumber.movementMethod = LinkMovementMethod.getInstance()
      binding.finalMessageNumber.show()
    }
    binding.title.hide()
    binding.reasonLayout.hide()
    binding.commentaryLayout.hide()
    binding.radioGroup.hide()
    binding.finalMessage.show()
    binding.finalMessage.text =
      getString(R.string.final_depart_dialog_title, PriceFormatter.format(finalPrice))
    // The submit button is reused as a close button; its listener is replaced so a tap dismisses
    // instead of submitting again.
    binding.cancelOrderButton.text = getString(R.string.common_ok)
    binding.cancelOrderButton.setOnClickListener { onCloseClick(it) }
  }

  private fun onReasonClick(v: View) {
    setRadioMode(toReasonList = true)
  }

  private fun onReasonChecked(group: RadioGroup, checkedId: Int) {
    setRadioMode(toReasonList = false)
    // The chosen option's label becomes the reason text shown in the form.
    binding.reasonLayout.text = (group.findViewById<View>(checkedId) as RadioButton).text

    binding.reasonLayout.hint = getString(R.string.order_reject_hint_other_reason)
    binding.reasonLayout.setNeedShowRequiredSymbol(false)
    binding.reasonLayout.showError(false)

    // A comment is required only for the other-reason option; picking any other option also clears
    // a comment error raised earlier.
    if (!binding.otherReason.isChecked) {
      binding.commentaryLayout.showError(false)
      binding.commentaryLayout.hint = getString(R.string.order_reject_hint_comment_not_required)
      binding.commentaryLayout.setNeedShowRequiredSymbol(false)
    } else {
      binding.commentaryLayout.hint = getString(R.string.order_reject_hint_comment_required)
      binding.commentaryLayout.setNeedShowRequiredSymbol(true)
    }
  }

  private fun onCommentaryChanged(text: Editable?) {
    // This only raises the error and never clears it; clearing happens when a different reason is
    // picked.
    if (binding.otherReason.isChecked && (text == null || text.isEmpty())) {
      binding.commentaryLayout.showError(true)
    }
  }

  private fun onSubmitClick(v: View) {
    // The comment is checked before the reason, so when both fail only the comment error is shown
    // on this tap.
    if (binding.otherReason.isChecked && binding.commentaryLayout.text.isNullOrEmpty()) {
      binding.commentaryLayout.showError(true)
      return
    }
    if (binding.reasonLayout.text.isNullOrEmpty()) {
      binding.reasonLayout.showError(true)
      return
    }
    // Example: reason Changed plans with an empty comment gives Changed plans plus a trailing
    // space, which trim removes.
    val reason = "${binding.reasonLayout.text} ${binding.commentaryLayout.text}".trim()
    presenter.cancelOrder(reason)
    // The click is reported as soon as the request is sent, whatever its outcome.
    utility.reportButtonClick(AnalyticsEvent.CANCEL_ORDER)
  }

  private fun onCloseClick(v: View) {
    dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so the lateinit presenter is assigned before any
    // base-class setup that may call providePresenter.
    getComponent(MainComponent::class.java).inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Listeners are attached here because the binding only has views once the view is created.
    binding.reasonLayout.setOnClickListener(this::onReasonClick)
    binding.radioGroup.setOnCheckedChangeListener(this::onReasonChecked)
    binding.commentaryLayout.addOnTextChanged(this::onCommentaryChanged)
    binding.cancelOrderButton.setOnClickListener(this::onSubmitClick)
  }

}
