/*
 * Drives the phone-confirmation step of login. It reads a phone, a boolean flag and a JSON-encoded
 * LoginType from its arguments and hands them to SmsCodePresenter. It then reshapes one layout for
 * SMS, call-code, flash-call, incoming-call, outgoing-call or resend-only confirmation. Field
 * watchers and backspace key listeners move focus across four code fields, and every edit calls
 * submitCodeIfFilled, which sends the joined code to the presenter once no field is blank. The
 * presenter answers through the SmsView overrides with errors, progress, resend countdowns and
 * dialogs, and sendResult posts a fragment result with the skip flag, login type and phone.
 */
package ru.obterel.android.feature.login.sms

import analytics.events.AnalyticsEvent
import auth.CodeDeliveryType
import auth.LoginType
import app.view.base.BaseFragment
import app.view.base.viewBinding
import app.di.LoginComponent
import navigation.AppRouter
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResult
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import keyboard.showKeyboard
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasavia.sdk.util.hideKeyboard
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentSmsCodeBinding
import ru.tinkoff.decoro.MaskImpl
import android.text.style.TypefaceSpan as CustomTypefaceSpan
import ru.tinkoff.decoro.slots.PredefinedSlots
import androidx.appcompat.app.AlertDialog
import view.utils.dpToPx
import view.utils.hide
import view.utils.setKeyboardOverlapListener
import view.utils.show

class SmsFragment : BaseFragment(), SmsView {

    @Inject
    override lateinit var router: AppRouter

    @Inject
    @InjectPresenter
    lateinit var presenter: SmsCodePresenter

    val binding by viewBinding(FragmentSmsCodeBinding::bind)

    /**
     * Decoded lazily, on first access, from the JSON string that newInstance stores, then cached
     * for this fragment instance. It is null when there are no arguments or no type string.
     */
    val loginType: LoginType? by lazy {
        arguments?.getString("ru.cybernevod.sushisell.TYPE")?.let { Json.decodeFromString<LoginType>(it) }
    }

    override val layoutRes: Int? = R.layout.fragment_sms_code

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that router and presenter are set before
        // base-class setup runs, since providePresenter returns the injected presenter field.
        getComponent(LoginComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    @ProvidePresenter
    fun providePresenter(): SmsCodePresenter {
        // setup is called only when arguments exist. A missing phone is passed as null and a
        // missing flag as false.
        arguments?.also {
            presenter.setup(
                it.getString("ru.cybernevod.sushisell.PHONE", null),
                it.getBoolean("ru.cybernevod.sushisell.SMS", false),
                loginType
            )
        }
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyEdgeToEdgeInsets(true)
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        // No screen variant below replaces this listener; they only change the button text.
        binding.changeNumberButton.setOnClickListener { router.resetStack() }
        // repeatBtn starts out resending the code. showOutgoingCallScreen swaps this action for a
        // call, and showResendOnlyScreen sets the same resend action again.
        binding.repeatBtn.setOnClickListener { presenter.resendCode() }
        // Each watcher pushes focus one field forward. The fourth field has no next field, so its
        // inline watcher only tries to submit.
        binding.editCode1.addTextChangedListener(FirstFieldWatcher(binding, this))
        binding.editCode2.addTextChangedListener(SecondFieldWatcher(binding, this))
        binding.editCode3.addTextChangedListener(ThirdFieldWatcher(binding, this))
        binding.editCode4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                submitCodeIfFilled()
            }
        })

        // Handle backspace press on field 2 (move to field 1 with focus)
        binding.editCode2.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL &&
                binding.editCode2.text.isNullOrBlank() &&
                event.action == KeyEvent.ACTION_DOWN
            ) {
                // Clear the previous field and move focus to it
                binding.editCode1.text?.clear()
                // Clearing field 1 fires FirstFieldWatcher with empty text. That watcher leaves
                // focus alone and only reruns submitCodeIfFilled, which cannot submit while a
                // field is blank.
                binding.editCode1.requestFocus()
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its own
            // delete handling.
            false
        }

        // Handle backspace press on field 3 (move to field 2)
        binding.editCode3.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL &&
                binding.editCode3.text.isNullOrBlank() &&
                event.action == KeyEvent.ACTION_DOWN
            ) {
                // Clear the previous field and move focus to it
                binding.editCode2.text?.clear()
                // The ACTION_DOWN check means one press acts once; the matching key-up of the same
                // press does nothing here.
                binding.editCode2.requestFocus()
            }
            false
        }

        // Handle backspace press on field 4 (move to field 3)
        binding.editCode4.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL &&
                binding.editCode4.text.isNullOrBlank() &&
                event.action == KeyEvent.ACTION_DOWN
            ) {
                // Clear the previous field and move focus to it
                binding.editCode3.text?.clear()
                // SecondFieldWatcher and ThirdFieldWatcher see empty text after these clears, so
                // they never pull focus back forward.
                binding.editCode3.requestFocus()
            }
            false
        }
    }

    override fun showAuthScreen(phone: String, authType: LoginType) {
        // The phone is formatted with the decoro Russian phone mask, which begins with '+'. The
        // span builders below locate the phone by searching for that '+'.
        val maskFormatter =
            MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER).apply { insertFront(phone) }.toString()
        // Any LoginType not listed here falls back to the SMS layout.
        when (authType) {
            is LoginType.Sms -> showSmsScreen(maskFormatter)
            is LoginType.CallFailed -> showResendOnlyScreen()
            is LoginType.FlashCall -> showFlashCallScreen(maskFormatter)
            is LoginType.IncomingCall -> showCallScreen(maskFormatter)
            is LoginType.CallCode -> showCallCodeScreen(maskFormatter)
            is LoginType.OutgoingCall -> showOutgoingCallScreen(maskFormatter)
            else -> showSmsScreen(maskFormatter)
        }
        // The keyboard class of the code fields depends on the same login type.
        applyInputTypes(authType)
        showProgress()
    }

    /**
     * Display phone data in Sms-screen
     */
    fun showSmsScreen(phone: String) {
        // The SMS layout keeps the code inputs visible and only rewrites the label texts.
        binding.smsCodeLabel.text = buildPhoneSpannable(CodeDeliveryType.SMS, phone)
        binding.repeat.text = getString(R.string.back_resend_sms)
        binding.smsCodeErrorLabel.text = getString(R.string.hint_enter_code_screen_2)
        binding.smsCodeBoldLabel.text = getString(R.string.hint_enter_correct_code)
    }

    /**
     * Display phone data in Call-screen
     */
    fun showCallScreen(phone: String) {
        // The call layout hides the code inputs and the resend link, leaving the image, subtitle
        // and the two buttons.
        hide(binding.groupTilCode)
        hide(binding.imgHeader)
        hide(binding.smsCodeLabel)
        hide(binding.groupSmsCode)
        hide(binding.repeat)

        binding.imgCall.setImageResource(R.drawable.ic_after_call)
        binding.imageSubtitle.text = buildCodeHint(phone)
        binding.changeNumberButton.text = getString(R.string.that_was_mistake)
        binding.repeatBtn.text = getString(R.string.dont_call_me)

        show(binding.imageSubtitle)
        show(binding.imgCallContainer)
        show(binding.repeatBtn)
    }

    fun showResendOnlyScreen() {
        hide(binding.groupTilCode)
        hide(binding.imgHeader)
        hide(binding.groupSmsCode)
        hide(binding.repeat)
        binding.imgCall.setImageResource(R.drawable.ic_after_failed_call)
        binding.imageSubtitle.setText(R.string.update_code_retry_text)
        binding.changeNumberButton.text = getString(R.string.that_was_mistake)
        binding.repeatBtn.text = getString(R.string.hint_just_resend)
        // Sets repeatBtn to resend again, which also undoes a call action set by
        // showOutgoingCallScreen.
        binding.repeatBtn.setOnClickListener { presenter.resendCode() }

        show(binding.imageSubtitle)
        show(binding.imgCallContainer)
        show(binding.repeatBtn)
    }

    /**
     * Display phone data in FlashCall-screen
     */
    fun showFlashCallScreen(phone: String) {
        // Flash call uses buildPhoneHint, which bolds the phone instead of applying the custom
        // font.
        binding.smsCodeLabel.text = buildPhoneHint(phone)
        binding.smsCodeErrorLabel.text = getString(R.string.hint_enter_code_screen_2)
        binding.smsCodeBoldLabel.text = getString(R.string.hint_enter_correct_code)
        binding.repeat.text = getString(R.string.back_resend_sms)
    }

    /**
     * Display phone data in OutGoingCall-screen
     */
    fun showOutgoingCallScreen(phone: String) {
        binding.smsCodeLabel.text = buildPhoneSpannable(CodeDeliveryType.OutgoingCall, phone)
        hide(binding.groupTilCode)
        hide(binding.groupSmsCode)
        hide(binding.repeat)
        hide(binding.imageSubtitle)

        binding.changeNumberButton.text = getString(R.string.change_phone_number)
        binding.repeatBtn.text = getString(R.string.not_incoming_call)
        binding.repeatBtn.setStartIconDrawable(R.drawable.ic_info_16dp)
        binding.smsCodeHeader.text = getString(R.string.hint_outgoing_please_confirm_screen)
        // Here repeatBtn calls the number instead of resending a code.
        binding.repeatBtn.setOnClickListener { callPhone(phone) }

        // showCallText makes imgCallContainer visible before adjustSmsCodeLabel anchors the label
        // to it.
        showCallText(phone)
        adjustSmsCodeLabel()
        show(binding.repeatBtn)
        show(binding.smsCodeHeader)
    }

    /**
     * Display phone data in GetCallCode-screen
     */
    fun showCallCodeScreen(phone: String) {
        // The call-code layout keeps the code inputs but uses call-specific resend and error
        // texts.
        binding.smsCodeLabel.text = buildPhoneSpannable(CodeDeliveryType.Call, phone)
        binding.repeat.text = getString(R.string.back_call_resend)
        binding.smsCodeErrorLabel.text = getString(R.string.hint_enter_code_screen_call)
        binding.smsCodeBoldLabel.text = getString(R.string.enter_code)
    }

    fun showCallText(phone: String) {
        binding.imgCall.setImageResource(R.drawable.ic_outgoing_call_text)
        binding.imgCallText.text = phone
        show(binding.imgCallText)
        show(binding.imgCallContainer)
    }

    fun adjustSmsCodeLabel() {
        val margin = resources.getDimensionPixelSize(R.dimen.spacing_32x)
        val params = binding.smsCodeLabel.layoutParams as ConstraintLayout.LayoutParams
        // Unsetting the old bottom anchor leaves the top of imgCallContainer as the label's only
        // bottom constraint.
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToTop = binding.imgCallContainer.id
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_4x)
        params.marginStart = margin
        params.marginEnd = margin
        // Assigning the params back makes the view lay itself out again with the new constraints.
        binding.smsCodeLabel.layoutParams = params
    }

    /**
     * Resets the error label and submits the code once every field is filled
     */
    fun submitCodeIfFilled() {
        // Every edit, even a partial one, resets the error state, so typing after a wrong code
        // clears the red label at once.
        hide(binding.smsCodeErrorLabel)
        show(binding.smsCodeBoldLabel)
        showProgress()

        // All four fields must be non-blank, so a whitespace-only field blocks submission.
        if (binding.editCode1.text.toString().isNotBlank() &&
            binding.editCode2.text.toString().isNotBlank() &&
            binding.editCode3.text.toString().isNotBlank() &&
            binding.editCode4.text.toString().isNotBlank()
        ) {
            // Each field is trimmed before joining; for example, "1", " 2", "3" and "4 " give
            // "1234".
            val code = with(binding) {
                editCode1.text.toString().trim() + editCode2.text.toString().trim() +
                    editCode3.text.toString().trim() + editCode4.text.toString().trim()
            }
            presenter.checkCode(code)
        }
    }

    /**
     * Show error message
     */
    override fun showCodeError(error: Boolean) {
        // One drawable instance is built and assigned to all four fields.
        val background = createCodeBackground(error)
        if (error) {
            requireActivity().hideKeyboard()
            binding.editCode1.background = background
            binding.editCode2.background = background
            binding.editCode3.background = background
            binding.editCode4.background = background
            show(binding.smsCodeErrorLabel)
            hide(binding.smsCodeBoldLabel)
            // The shake animation runs on groupTilCode only in the error case; the success branch
            // just restores the plain background and labels.
            binding.groupTilCode.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view))
        } else {
            binding.editCode1.background = background
            binding.editCode2.background = background
            binding.editCode3.background = background
            binding.editCode4.background = background
            hide(binding.smsCodeErrorLabel)
            show(binding.smsCodeBoldLabel)
        }
    }

    override fun setupInsets() {
        super.setupInsets()
        // The header is pushed below the status bar by a margin.
        binding.imgHeader.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }
        // The change-number button gets margins for the keyboard and the navigation bar, so it
        // stays above both.
        binding.changeNumberButton.applyInsetter {
            type(ime = true, navigationBars = true) {
                margin()
            }
        }

        val scrollView = binding.scrollView
        // When the keyboard covers content, ScrollOffsetHandler scrolls the scroll view by the
        // covered amount.
        binding.scrollView.setKeyboardOverlapListener(ScrollOffsetHandler(scrollView))
    }

    override fun showBackConfirmDialog() {
        // The positive button has no listener, so it only dismisses the dialog, and the dismiss
        // listener runs after it.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.message_confirm_back_press))
            .setPositiveButton(getString(R.string.confirm), null)
            .setOnDismissListener {
                // The guard keeps requestCodeFocus, which reads binding, from running once the
                // fragment is detached or its view is gone.
                if (isAdded && view != null) {
                    requestCodeFocus()
                }
            }
            .create()
            .show()
    }

    /**
     * Focuses the first empty code field and shows the keyboard
     */
    override fun requestCodeFocus() {
        with(binding) {
            // Picks the first blank field in order 1 to 4. For example, with fields 1 and 2 filled
            // it picks field 3, and with all four filled it picks none.
            val nextToComplete = when {
                editCode1.text.toString().isBlank() -> editCode1
                editCode2.text.toString().isBlank() -> editCode2
                editCode3.text.toString().isBlank() -> editCode3
                editCode4.text.toString().isBlank() -> editCode4
                else -> null
            }

            // The keyboard opens only when a field was picked and actually took focus; with all
            // fields filled, nothing happens.
            if (nextToComplete?.requestFocus() == true) {
                requireActivity().showKeyboard()
            }
        }
    }

    /**
     * Show/Hide code sending progress view
     */
    override fun showProgress(value: Boolean) {
        // Progress uses GONE rather than INVISIBLE, so it takes no layout space while hidden.
        binding.progress.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun openUrl(appUrl: String?, webUrl: String?) {
        // With no app URL, the web URL is opened directly.
        if (appUrl.isNullOrEmpty()) {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            )
        } else {
            val uri = Uri.parse(appUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                )
            }
        }
    }

    /**
     * Hide/Show resend button
     */
    override fun updateResendTimer(second: Int, authType: LoginType) {
        // A countdown at zero or below enables the resend link, and each click reports an
        // analytics event before resending.
        if (second <= 0) {
            binding.repeat.setOnClickListener {
                utility.reportButtonClick(AnalyticsEvent.REPEAT_CALL_OR_SMS)
                presenter.resendCode()
            }
            show(binding.repeat)
            hide(binding.repeatTimer)
        } else {
            // While counting down, the click listener is removed as well as the link hidden, so a
            // stale tap cannot resend.
            binding.repeat.setOnClickListener(null)
            hide(binding.repeat)
            show(binding.repeatTimer)
            // Only call-code, SMS and flash-call types get countdown text; any other type leaves
            // the previous text in the timer.
            when (authType) {
                is LoginType.CallCode -> binding.repeatTimer.text =
                    getString(R.string.hint_can_resend_call_code, second.toString())

                is LoginType.Sms, is LoginType.FlashCall ->
                    binding.repeatTimer.text =
                        getString(R.string.hint_can_resend_sms_code, second.toString())

                else -> Unit
            }
        }
    }

    /**
     * Creates code field background
     */
    fun createCodeBackground(isError: Boolean): Drawable {
        return GradientDrawable().apply {
            mutate()
            // Corners are rounded with 12.dpToPx().
            cornerRadius = 12.dpToPx().toFloat()
            if (isError) {
                // Only the error variant gets a 1.dpToPx() stroke; the normal variant is a fill
                // with no border.
                setStroke(1.dpToPx(), ContextCompat.getColor(requireContext(), R.color.error_500))
            }
            setColor(ContextCompat.getColor(requireContext(), R.color.neutral_0))
        }
    }

    /**
     * Creates formatted phone number
     */
    fun buildPhoneSpannable(
        authType: CodeDeliveryType,
        phoneNumberMasked: String
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Any delivery type other than Call or OutgoingCall uses the SMS template.
        val resId = when (authType) {
            CodeDeliveryType.Call -> R.string.hint_enter_code_sent_call_2
            CodeDeliveryType.OutgoingCall -> R.string.hint_outgoing_enter_code_sent_call
            else -> R.string.hint_enter_code_sent_sms_2
        }
        // Replacing spaces one for one keeps the phone's length unchanged, so the span end
        // computed from phoneNumberMasked.length still matches. The non-breaking spaces also keep
        // the number from wrapping across lines.
        val phoneWithNonBreakingSpaces = phoneNumberMasked.replace(' ', '\u00A0')
        val text = getString(resId, phoneWithNonBreakingSpaces)
        builder.append(text)

        // The phone is located as the first '+' in the formatted text. For example, a phone of
        // length 18 found at index 14 is styled over characters 14 to 32.
        val phonePosition = text.indexOfFirst { it == '+' }
        builder.setSpan(
            CustomTypefaceSpan(ResourcesCompat.getFont(requireContext(), R.font.lp_t2_medium)!!),
            phonePosition,
            phonePosition + phoneNumberMasked.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Set text color
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.neutral_900)),
            phonePosition,
            phonePosition + phoneNumberMasked.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return builder
    }

    fun buildCodeHint(phoneNumberMasked: String): CharSequence {
        // Builds the prefix, a space, and then the phone, styling only the phone part.
        val prefix = getString(R.string.code_sent)
        val formattedPhone = phoneNumberMasked.replace(' ', '\u00A0')
        val font = ResourcesCompat.getFont(requireContext(), R.font.lp_t2_medium)!!
        val builder = SpannableStringBuilder()
        builder.append(prefix)
        builder.append(" ")

        val phoneColor = ContextCompat.getColor(requireContext(), R.color.neutral_800)
        val typefaceSpan = CustomTypefaceSpan(font)
        // The span start is the length after the prefix and the space. For example, a 10-character
        // prefix makes the phone span start at 11.
        val spanAfterPrefix = builder.length
        val colorSpan = ForegroundColorSpan(phoneColor)
        builder.append(formattedPhone)
        builder.setSpan(colorSpan, spanAfterPrefix, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(typefaceSpan, spanAfterPrefix, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The result is returned as an immutable copy of the builder.
        return SpannedString(builder)
    }

    /**
     * Creates formatted phone number
     */
    fun buildPhoneHint(phoneNumberMasked: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Unlike buildPhoneSpannable, spaces in the phone are not replaced here.
        val text = getString(R.string.hint_enter_code_sent_flash_call, phoneNumberMasked)
        builder.append(text)

        // The styled range starts at the first '+' and runs for the phone's length, as in
        // buildPhoneSpannable.
        val phonePosition = text.indexOfFirst { it == '+' }
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            phonePosition,
            phonePosition + phoneNumberMasked.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Set text color
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.neutral_900)),
            phonePosition,
            phonePosition + phoneNumberMasked.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return builder
    }

    fun applyInputTypes(authType: LoginType) {
        // Call-code and flash-call codes get a text keyboard; every other type gets a number
        // keyboard.
        val inputType = if (authType is LoginType.CallCode || authType is LoginType.FlashCall) {
            InputType.TYPE_CLASS_TEXT
        } else {
            InputType.TYPE_CLASS_NUMBER
        }

        listOf(
            binding.editCode1,
            binding.editCode2,
            binding.editCode3,
            binding.editCode4
        ).forEach { it.inputType = inputType }
    }

    override fun sendResult(isSkipped: Boolean, loginType: LoginType) {
        // The phone comes from the original arguments and becomes an empty string when it is
        // missing there.
        val resultData = Bundle(3).apply {
            putBoolean("ru.cybernevod.sushisell.SmsFragment.RESULT_IS_SKIPPED", isSkipped)
            putString("ru.cybernevod.sushisell.SmsFragment.RESULT_LOGIN_TYPE", Json.encodeToString(loginType))
            putString(
                "ru.cybernevod.sushisell.SmsFragment.RESULT_PHONE",
                arguments?.getString("ru.cybernevod.sushisell.PHONE").orEmpty()
            )
        }
        // The result is delivered under this request key to whichever listener is registered for
        // it.
        setFragmentResult("ru.cybernevod.sushisell.SmsFragment.REQUEST_KEY", resultData)
    }

    companion object Factory {
        /**
         * Creates [SmsFragment] instance
         */
        fun newInstance(phone: String?, showNavBar: Boolean, type: LoginType) = SmsFragment().apply {
            // The keys written here must match those read in loginType, providePresenter and
            // sendResult.
            arguments = Bundle().apply {
                putString("ru.cybernevod.sushisell.PHONE", phone)
                // The showNavBar value is stored under the SMS key and reaches the presenter as
                // the second setup argument.
                putBoolean("ru.cybernevod.sushisell.SMS", showNavBar)
                // The type is stored as JSON and decoded back by the loginType property.
                putString("ru.cybernevod.sushisell.TYPE", Json.encodeToString(type))
            }
        }
    }
}
