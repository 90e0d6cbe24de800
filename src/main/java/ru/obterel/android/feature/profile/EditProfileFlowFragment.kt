/*
 * Runs the profile editing screen. In onCreate the fragment builds and injects its own Dagger
 * component. In onViewCreated it builds the Compose error bar and toolbar, wires the form to the
 * Moxy presenter and registers listeners for child dialog results. Edits flow one way, as setter
 * calls on the presenter, and the presenter pushes state back through the EditProfileView
 * callbacks such as showProfile, showErrors and showLoading. Dialog results come back through
 * fragment result listeners, whose request and result keys must match the strings the dialogs
 * send.
 */
package ru.obterel.android.feature.profile

import account.AgreementType
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.BidiFormatter
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.view.base.BaseFragment
import app.view.base.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dev.chrisbanes.insetter.applyInsetter
import app.profile.dialogs.ExitProfileDialog as ConfirmationExitProfileDialog
import app.profile.dialogs.RemoveProfileDialog as ConfirmationRemoveProfileDialog
import model.User
import feature.ui.SelectGenderDialog
import di.HasComponent
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import ru.tinkoff.decoro.watchers.MaskFormatWatcher as PhoneFormatWatcher
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentRegistrationBinding
import ru.obterel.android.feature.common.agreement.AgreementDialog
import ru.obterel.android.model.UserModel
import ru.obterel.android.view.component.design_system.DalterelButton
import ru.tinkoff.decoro.Mask
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import app.navigation.Screens
import dalterel.toolbar.DalterelToolbar
import theme.GoulashTheme
import toolbar.ScreenTitle
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import view.utils.NoUnderlineClickableSpan
import view.utils.hide as gone
import view.utils.show as visible
import app.error.ErrorStateViewModel as ErrorViewModel
import app.error.bindRefresh
import utils.DateFormatter
import utils.MaskSlots
import viewmodel.ViewModelFactory

/**
 * Acts as the Moxy view for EditProfilePresenter and exposes its Dagger component through
 * HasComponent, so child screens can reach the same graph once onCreate has built it.
 */
class EditProfileFlowFragment : BaseFragment(), EditProfileView, HasComponent<EditProfileComponent> {


    companion object

    @InjectPresenter
    lateinit var presenter: EditProfilePresenter

    @Inject
    override lateinit var holder: NavigatorHolder

    @Inject
    override lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily with the injected factory, so it must not be read before injection in
     * onCreate.
     */
    val errorViewModel: ErrorViewModel by viewModels { viewModelFactory }

    /**
     * Valid only while the fragment has a view, so every view callback below assumes the view
     * exists.
     */
    val binding by viewBinding(FragmentRegistrationBinding::bind)

    private var phoneFormatWatcher: PhoneFormatWatcher? = null

    /**
     * Stays null until initComponent runs in onCreate.
     */
    private var editProfileComponent: EditProfileComponent? = null

    override fun getLayoutId(): Int = R.layout.fragment_registration

    /**
     * Throws if called before onCreate has built the component.
     */
    override fun getComponent(): EditProfileComponent = editProfileComponent!!

    private fun initComponent() {
        // Passes this fragment into EditProfileModule, so the graph can hand out objects built
        // around this screen.
        editProfileComponent = DaggerEditProfileComponent.builder()
            .appComponent(getActivityScope()!!)
            .activityComponent(getAppComponent())
            .editProfileModule(EditProfileModule(this))
            .build()
    }

    override fun getContainerId(): Int = R.id.editProfileContainer

    private fun setupResultListeners() {
        // Each listener is bound to viewLifecycleOwner, so it is dropped with the view and
        // registered again on every onViewCreated. A result is delivered only while that lifecycle
        // is at least STARTED.
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.SelectGenderDialog.request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val genderCode = bundle.getInt("ru.cybernevod.sushisell.SelectGenderDialog.result_key")
            presenter.setGender(genderCode)
            // The label is updated here directly, without waiting for the presenter to call back.
            binding.regGenderInputLayout.text = genderName(genderCode)
        }
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.ConfirmationRemoveProfileDialog.REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("ru.cybernevod.sushisell.ConfirmationRemoveProfileDialog.CONFIRM")) {
                presenter.removeProfile()
            }
        }
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.ConfirmationExitProfileDialog.REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("ru.cybernevod.sushisell.ConfirmationExitProfileDialog.LOGOUT")) {
                presenter.logout()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        with(binding) {
            regButton.text = getString(R.string.edit_profile_navigation_title)
            regButton.setOnClickListener {
                presenter.submitProfile()
            }
            regNumberNotFoundMessage.gone()
            regPhoneInputLayout.visible()
            // The phone is shown but cannot be edited on this screen.
            regPhoneInputLayout.isEnabled = false
            // A terminated mask accepts nothing beyond its slots, and forbidding input when filled
            // blocks any further typing once every slot holds a character.
            val rawInputTextWatcher = PhoneFormatWatcher(
                MaskImpl.createTerminated(MaskSlots.phoneMaskSlots()).apply {
                    setForbidInputWhenFilled(true)
                }
            ).also { phoneFormatWatcher = it }
            // The watcher is installed only when the layout has an inner EditText.
            regPhoneInputLayout.editText?.let(rawInputTextWatcher::installOn)

            // Every text change sends the whole current string to the presenter, not a diff.
            regNameInputLayout.addOnTextChanged { str ->
                presenter.setName(str.toString())
            }

            regEmailInputLayout.addOnTextChanged { str ->
                presenter.setEmail(str.toString())
            }

            // Picking a gender only opens the dialog, and the choice returns through the result
            // listener in setupResultListeners.
            regGenderInputLayout.editText?.setOnClickListener {
                SelectGenderDialog.newInstance()
                    .show(childFragmentManager, "ru.cybernevod.sushisell.SelectGenderDialog")
            }
            regBirthdayInputLayout.editText?.setOnClickListener {
                onBirthdayClick()
            }
            removeProfile.setOnClickListener {
                ConfirmationRemoveProfileDialog()
                    .show(
                        childFragmentManager,
                        "ru.cybernevod.sushisell.ConfirmationRemoveProfileDialog.TAG"
                    )
            }

            // CompoundButton also calls this listener when isChecked is changed from code, so
            // showProfile filling the switches reports those values back to the presenter.
            smsSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.setSmsEnabled(isChecked)
            }

            pushSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.setPushEnabled(isChecked)
            }

            newsletterSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.setNewsletterEnabled(isChecked)
            }

            tvAppVersion.text = getString(R.string.app_version_title_placeholder, "1.60.10")
            // Shows the API level number, not the release name.
            tvAndroidVersion.text =
                getString(R.string.build_info_android_version_template, Build.VERSION.SDK_INT.toString())

            setupAgreements()
        }
    }

    /**
     * Opening the picker is left to the presenter, which shows it by calling showDatePicker with
     * the date to start from.
     */
    private fun onBirthdayClick() {
        presenter.onBirthdayClick()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Agreements
    ///////////////////////////////////////////////////////////////////////////

    fun showAdAgreementDialog() {
        // All three agreement dialogs use the same tag and a confirm button. Showing one again
        // with the same tag adds another dialog and does not replace the first.
        val agreementDialog = AgreementDialog.newInstance(
            agreementType = AgreementType.PROMO_AD,
            withConfirmButton = true,
        )
        agreementDialog.show(
            childFragmentManager,
            "card_agreement"
        )
    }

    fun showCallsAgreementDialog() {
        val agreementDialog = AgreementDialog.newInstance(
            agreementType = AgreementType.PROMO_CALLS,
            withConfirmButton = true
        )
        agreementDialog.show(childFragmentManager, "card_agreement")
    }

    fun showSurveyAgreementDialog() {
        val agreementDialog = AgreementDialog.newInstance(
            agreementType = AgreementType.PROMO_SURVEY,
            withConfirmButton = true
        )
        agreementDialog.show(childFragmentManager, "card_agreement")
    }


    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    override fun showRequiredFields(user: User) {
        with(binding) {
            // The field is disabled once the user has a birthday: it is given only once.
            val hasBirthdayOnRegister = user.birthDate != null
            // The birthday field stays editable only while the user has no birthDate.
            regBirthdayInputLayout.isEnabled = hasBirthdayOnRegister.not()

            val username = user.name
            // The required marker is set only for a non-blank name, and nothing here clears it
            // again.
            if (username.isNullOrBlank().not()) {
                regNameInputLayout.setNeedShowRequiredSymbol(true)
            }

            val email = user.email
            if (email.isNullOrBlank().not()) {
                regEmailInputLayout.setNeedShowRequiredSymbol(true)
            }

        }
    }

    override fun showBirthday(date: Date) {
        // The formatted birthday is itself used as the format pattern for the date
        binding.regBirthdayInputLayout.text = String.format(
            DateFormatter.format(
                DateFormatter.Pattern.DATE_BIRTHDAY,
                date
            ), date
        )
    }

    /**
     * Bounds the picker between currentDate and the same day one hundred years earlier. For
     * example, with currentDate in year Y, maxDate is that day in Y and minDate is that day in
     * Y−100.
     */
    override fun showDatePicker(currentDate: Date) {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.layout_datapicker_bottom_sheet)
        val datePicker = dialog.findViewById<DatePicker>(R.id.date_picker)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        datePicker?.maxDate = calendar.timeInMillis
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 100)
        datePicker?.minDate = calendar.timeInMillis
        // The same calendar built for the bounds is reused for the chosen date once Apply is
        // tapped.
        dialog.findViewById<DalterelButton>(R.id.buttonApply)?.setOnClickListener {
            // DatePicker months are zero-based, like Calendar months, so they pass to Calendar.set
            // unchanged.
            val (day, month, year) = arrayOf<Int>(
                datePicker!!.dayOfMonth,
                datePicker.month,
                datePicker.year
            )
            // Sets the time to 12:00:00 so the stored time does not depend on currentDate's time
            // of day. Milliseconds are not reset by this call.
            calendar.set(year, month, day, 12, 0, 0)
            presenter.setBirthday(calendar.time)
            binding.regEmailInputLayout.setNeedShowRequiredSymbol(true)
            // The sheet closes only after the birthday has been handed to the presenter.
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun closeScreen() {
        router
            .exit()
    }

    override fun showProgress(value: Boolean) {
        binding.progressLayout.root.isVisible = value
    }

    override fun showBirthdayPromotion(isVisible: Boolean) {
        binding.birthdayPromotion.isVisible = isVisible
    }

    /**
     * The shimmer placeholder and the scrollable form are never both visible.
     */
    override fun showLoading(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                shimmerLayout.root.visible()
                scrollView.gone()
            } else {
                shimmerLayout.root.gone()
                scrollView.visible()
            }
        }
    }

    /**
     * A null error hides the bar. Any other error is reported to the error view model and shows
     * the bar.
     */
    override fun setError(value: Throwable?) {
        errorViewModel.reportError(value)
        binding.errorBar.root.isVisible = value != null
    }

    override fun exitScreen() {
        router.exit()
    }

    /**
     * The hint depends on whether the user has a non-blank phone.
     */
    override fun showProfile(user: UserModel) {
        binding.let { binding ->
            if (user.phone.isNullOrBlank().not()) {
                binding.regPhoneInputLayout.hint = getString(R.string.field_phone)
            } else {
                binding.regPhoneInputLayout.hint = getString(R.string.field_phone_empty)
            }

            // Fills the phone mask from the front with the stored digits, so the field shows the
            // masked form instead of the raw value.
            val phoneFormatted: Mask = MaskImpl(PredefinedSlots.RUS_PHONE_NUMBER, true).apply {
                insertFront(user.phone)
            }
            // unicodeWrap keeps the number's direction intact inside right-to-left text.
            binding.regPhoneInputLayout.text = BidiFormatter.getInstance().unicodeWrap(phoneFormatted.toString())
            binding.regNameInputLayout.text = user.name
            binding.regEmailInputLayout.text = user.email
            binding.smsSwitch.isChecked = user.smsEnabled
            binding.pushSwitch.isChecked = user.pushEnabled
            binding.newsletterSwitch.isChecked = user.newsletterEnabled
            // The sex value may be null, and genderName shows empty text for it.
            binding.regGenderInputLayout.text = genderName(user.sex)
        }
    }

    /**
     * A value other than the two gender codes, including null, shows an empty text.
     */
    private fun genderName(selectedGender: Int?): String {
        return when (selectedGender) {
            SelectGenderDialog.GENDER_MALE -> getString(R.string.profile_edit_gender_male)
            SelectGenderDialog.GENDER_FEMALE -> getString(R.string.profile_edit_gender_female)
            else -> ""
        }
    }

    /**
     * An empty set does nothing, and fields that were marked earlier are not cleared here.
     */
    override fun showErrors(errors: Set<EditProfileView.ErrorField>) {
        binding.apply {
            if (errors.isEmpty().not()) {
                // Fields are marked in the set's iteration order. For example, iterating
                // {EMPTY_NAME, UNCORRECT_EMAIL, EMPTY_DATE_BIRTH} marks name and email, then
                // returns, so the birthday is never marked.
                for (errorField in errors) {
                    when (errorField) {
                        EditProfileView.ErrorField.EMPTY_NAME -> regNameInputLayout.showError(true)
                        EditProfileView.ErrorField.UNCORRECT_EMAIL -> {
                            regEmailInputLayout.showError(true)
                            // An invalid e-mail gets its own message instead of the generic one
                            showMessage(R.string.profile_errors_uncorrect_email)
                            // Returning here skips both the fields still left in the loop and the
                            // generic message below.
                            return
                        }
                        EditProfileView.ErrorField.EMPTY_DATE_BIRTH -> regBirthdayInputLayout.showError(true)
                        EditProfileView.ErrorField.EMPTY_EMAIL -> regEmailInputLayout.showError(true)
                    }
                }
                // Runs only when no invalid e-mail ended the loop early.
                showFormattedMessage(R.string.need_fill_required_fields, "")
            }
        }
    }

    override fun openMainScreen() {
        // Navigation goes through appRouter, not through the router this screen uses for exit.
        appRouter
            .navigateTo(
                Screens.mainTabsScreen()
            )
    }


    private fun initCompose() {
        binding.errorBar.root.apply {
            // Both Compose views dispose with the fragment's own lifecycle, not with the view's
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                val bottomSheetState = errorViewModel.composeViewState().value
                val viewModel = errorViewModel
                BottomUserErrorBar(
                    bottomSheetState,
                    viewModel.bindRefresh {
                        binding.errorBar.root.isVisible = false
                        closeError()
                    }
                )
            }
        }

        val text = getString(R.string.draw_promo_control)
        val viewModel = ScreenTitle(text)
        binding.toolbar.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                val backgroundColor = GoulashTheme.background()
                // The end icon leaves the screen. The start icon only asks for logout
                // confirmation, which is handled by the listener in setupResultListeners.
                val router = this@EditProfileFlowFragment.router
                DalterelToolbar(
                    state = viewModel,
                    modifier = Modifier.fillMaxWidth().background(backgroundColor),
                    endIconRes = R.drawable.ic_close,
                    onEndIconClick = router::exit,
                    startIconRes = R.drawable.ic_logout,
                    onStartIconClick = {
                        ConfirmationExitProfileDialog()
                            .show(
                                childFragmentManager,
                                "ru.cybernevod.sushisell.ConfirmationExitProfileDialog.TAG"
                            )
                    },
                )
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose parts and views are set up before the result listeners, and all of them need
        // the view lifecycle that exists only from here on.
        initCompose()
        setupViews()
        setupResultListeners()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because providePresenter returns the injected
        // field. It must be set before anything in super.onCreate asks for the presenter.
        initComponent()
        editProfileComponent!!.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun setupInsets() {
        super.setupInsets()
        with(binding) {
            // The toolbar is padded below the status bar, and the bottom remove button is padded
            // above the navigation bar.
            toolbar.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            removeProfile.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Moxy
    ///////////////////////////////////////////////////////////////////////////

    @ProvidePresenter
    fun providePresenter(): EditProfilePresenter = presenter

    /**
     * Called after the error bar is dismissed, so the presenter can react.
     */
    fun closeError() {
        presenter.onErrorClose()
    }

    /**
     * Each description is plain text followed by a clickable phrase that opens its matching
     * agreement dialog.
     */
    fun setupAgreements() {
        binding.let {
            it.tvCallsSubmitDescription.setAgreementText(
                part1 = getString(R.string.auth_action),
                part2 = getString(R.string.rules),
                onClickPart2 = ::showCallsAgreementDialog
            )
            it.tvAdSubmitDescription.setAgreementText(
                part1 = getString(R.string.auth_action),
                part2 = getString(R.string.auth_shipping_and_personal_data),
                onClickPart2 = ::showAdAgreementDialog
            )
            it.tvSurveySubmitDescription.setAgreementText(
                part1 = getString(R.string.auth_action_survey),
                part2 = getString(R.string.auth_survey_agreement),
                onClickPart2 = ::showSurveyAgreementDialog
            )
        }
    }

    fun TextView.setAgreementText(
        part1: String,
        part2: String,
        onClickPart2: () -> Unit,
    ) {
        // Without LinkMovementMethod, taps on the ClickableSpan below would not reach onClick.
        movementMethod = LinkMovementMethod.getInstance()
        text = buildSpannedString {
            val textColor = ContextCompat.getColor(requireContext(), R.color.text_primary)
            val linkColor = ContextCompat.getColor(requireContext(), R.color.text_link)
            color(textColor) {
                append(part1)
            }
            // Keeps a space between the plain and linked parts, which are joined with no
            // separator.
            append(" ")
            color(linkColor) {
                // The click span wraps only part2 and sits inside the link color span, so only the
                // linked phrase reacts to taps.
                inSpans(
                    object : NoUnderlineClickableSpan() {
                        override fun onClick(view: View) {
                            onClickPart2()
                        }
                    }) {
                    append(part2)
                }
            }
        }
    }


}
