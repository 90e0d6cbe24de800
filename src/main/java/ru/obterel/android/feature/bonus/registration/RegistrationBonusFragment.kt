/*
 * Runs the bonus card registration screen as a Moxy view that forwards user input to
 * RegistrationBonusPresenter and renders whatever the presenter pushes back. Dagger builds a
 * component in onCreate that injects the presenter, router and login holder, and createPresenter
 * hands that injected presenter to Moxy. Gender comes back from a child SelectGenderDialog through
 * a fragment result, while birthday clicks go to the presenter, which may answer with
 * showBirthdayPicker and later setBirthday. The agreement line holds two clickable spans that open
 * AgreementDialog, and finishRegistration reports completion through rootRouter.
 */
package ru.obterel.android.feature.bonus.registration

import navigation.AppRouter
import navigation.LoginHolder
import account.AgreementType
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.DatePicker
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.view.base.BaseFragment
import app.view.base.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.DaggerBranoNexComponent
import app.di.MainComponent
import dev.chrisbanes.insetter.applyInsetter
import modules.CartModule
import feature.ui.SelectGenderDialog
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import di.HasComponent
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentRegistrationBonusBinding
import ru.obterel.android.feature.common.agreement.AgreementDialog
import ru.obterel.android.model.UserModel
import ru.obterel.android.view.component.design_system.DalterelButton
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import toolbar.ScreenTitle
import dalterel.toolbar.DalterelToolbar
import view.utils.NoUnderlineClickableSpan
import utils.DateFormatter

class RegistrationBonusFragment : BaseFragment(), RegistrationBonusView, HasComponent<MainComponent> {

    /**
     * Filled by Dagger and returned from createPresenter, so Moxy uses the injected instance;
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: RegistrationBonusPresenter

    @ProvidePresenter
    fun createPresenter() = presenter

    override val layoutRes: Int? = R.layout.fragment_registration_bonus

    override fun getContainerId() = R.id.container_fragment

    /**
     * Stays null until initComponent runs, so getComponent throws NullPointerException if called
     * before onCreate.
     */
    private var mainComponent: MainComponent? = null

    override fun getComponent(): MainComponent = mainComponent!!

    @Inject
    override lateinit var holder: LoginHolder

    @Inject
    override lateinit var router: AppRouter

    private val binding by viewBinding(FragmentRegistrationBonusBinding::bind)

    private fun initComponent() {
        // getActivityScope() is force-unwrapped, so building the component fails if the fragment
        // has no activity scope yet.
        mainComponent = DaggerBranoNexComponent.builder()
            .appComponent(getActivityScope()!!)
            .parentComponent(getAppComponent())
            .module(CartModule(this))
            .build()
        mainComponent!!.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are already set when
        // base-class creation work, such as presenter setup, runs.
        initComponent()
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container gets bottom padding for the navigation bar and the toolbar gets top
        // padding for the status bar.
        binding.parentContainer.applyInsetter {
            type(navigationBars = true) { padding() }
        }
        binding.toolbar.applyInsetter {
            type(statusBars = true) { padding() }
        }

        // Email and name are forwarded on every text change; the phone field has no listener
        // because showUser may lock it.
        binding.emailInput.addOnTextChanged { str -> presenter.onEmailChanged(str.toString()) }
        binding.nameInput.addOnTextChanged { str -> presenter.onNameChanged(str.toString()) }
        // The dialog reports its choice through the fragment result that listenGenderResult
        // registers, not through a callback.
        binding.genderInput.editText?.setOnClickListener {
            val dialog = SelectGenderDialog.newInstance()
            dialog.show(
                childFragmentManager,
                "ru.cybernevod.sushisell.SelectGenderDialog"
            )
        }
        listenGenderResult()
        // Tapping birthday only notifies the presenter, which decides whether to open the picker
        // through showBirthdayPicker.
        binding.birthdayInput.editText?.setOnClickListener { submit() }
        binding.registerButton.setOnClickListener { presenter.onRegisterClick() }
        initCompose()
    }

    private fun listenGenderResult() {
        // The request key must match the one SelectGenderDialog sends; tying the listener to
        // viewLifecycleOwner removes it when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.SelectGenderDialog.request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val result = bundle.getInt("ru.cybernevod.sushisell.SelectGenderDialog.result_key")

            binding.genderInput.setErrorState(false)
            binding.genderInput.text = getGenderText(result)

            presenter.onGenderSelected(result)
        }
    }

    override fun showProgress(value: Boolean) {
        binding.progressLayout.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun setBirthdayPromotionEnabled(isEnabled: Boolean) {
        binding.birthdayPromotion.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    override fun showUser(user: UserModel) = with(binding) {
        // Only non-empty values overwrite the inputs, so text the user already typed stays when
        // the model lacks that field.
        if (!user.name.isNullOrEmpty()) {
            nameInput.text = user.name
        }
        if (!user.phone.isNullOrEmpty()) {
            // insertFront fills the Russian phone mask slots with the raw number, and the field is
            // then disabled so the phone cannot be edited.
            phoneInput.text = (
                MaskImpl(PredefinedSlots.RUS_PHONE_NUMBER, true).apply {
                    insertFront(user.phone)
                }.toString()
            )
            phoneInput.isEnabled = false
        }
        if (!user.email.isNullOrEmpty()) {
            emailInput.text = user.email
        }
        val birthday = user.birthday
        if (birthday != null) {
            setBirthday(birthday)
        }

        // A null or 0 sex leaves gender selectable; any other stored code disables the field.
        genderInput.isEnabled = user.sex?.let { gender -> gender == 0 } ?: true
        genderInput.text = getGenderText(user.sex)
    }

    override fun showBirthdayPicker(userBirthday: Date?) {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.birthday_picker)

        // The same Calendar caps the picker at today, which blocks future dates, and is then
        // reused to build the chosen date.
        val today = Calendar.getInstance()
        val datePicker = dialog.findViewById<DatePicker>(R.id.birthday_date_picker)
        datePicker?.maxDate = today.timeInMillis
        dialog.findViewById<DalterelButton>(R.id.done_button)?.setOnClickListener {
            // datePicker is force-unwrapped, so a layout without birthday_date_picker crashes on
            // tap.
            val day = datePicker!!.dayOfMonth
            val month = datePicker.month
            val year = datePicker.year
            // DatePicker months are zero-based like Calendar; picking 5 March 1990 gives month 2,
            // so the result is 5 March 1990 at 12:00:00 local time.
            today.set(year, month, day, 12, 0, 0)
            presenter.onBirthdaySelected(today.time)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Null, 0 or any value other than the two gender codes yields an empty string.
     */
    private fun getGenderText(sex: Int?): String {
        return when (sex) {
            SelectGenderDialog.GENDER_MALE -> getString(R.string.male)
            SelectGenderDialog.GENDER_FEMALE -> getString(R.string.female)
            else -> ""
        }
    }

    override fun showValidationErrors(errors: List<ValidationError>) {
        // All messages are joined into one text; for example, NameError and EmailError give "<name
        // message>, <email message>" inside valid_fields, and then each matching input is marked.
        showError(getString(R.string.valid_fields, errors.formatErrors()))
        for (error in errors) {
            when (error) {
                is ValidationError.NameError -> binding.nameInput.setErrorState(true)
                is ValidationError.GenderError -> binding.genderInput.setErrorState(true)
                is ValidationError.PhoneError -> binding.phoneInput.setErrorState(true)
                is ValidationError.EmailError -> binding.emailInput.setErrorState(true)
                is ValidationError.BirthdayError -> binding.birthdayInput.setErrorState(true)
            }
        }
    }

    /**
     * Once a birthday is shown the input is disabled, so its click no longer reaches submit.
     */
    override fun setBirthday(time: Date) {
        val text = DateFormatter.format(DateFormatter.Pattern.DATE_BIRTHDAY, time)
        binding.birthdayInput.setErrorState(false)
        binding.birthdayInput.isEnabled = false
        binding.birthdayInput.text = text.format(time)
    }

    override fun showNameError() {
        binding.nameInput.setErrorState(true)
    }

    override fun setAgreementTitle(title: String) {
        binding.agreementText.setText(buildAgreementText(title))
        // LinkMovementMethod is needed for the ClickableSpans built in buildAgreementText to
        // receive taps.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun List<ValidationError>.formatErrors(): String {
        return map { getString(it.messageRes) }.joinToString(", ")
    }

    /**
     * Produces "auth_confirm_1 <privacy link>auth_confirm_2 <title link>", where both links use
     * the accent color and carry no underline.
     */
    private fun buildAgreementText(title: String): SpannedString {
        val accent = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        return buildSpannedString {
            append(getString(R.string.auth_confirm_1))
            append(" ")
            inSpans(
                object : NoUnderlineClickableSpan() {
                    override fun onClick(view: View) {
                        showPrivacyPolicy()
                    }
                },
                ForegroundColorSpan(accent)
            ) {
                append(getString(R.string.bonus_card_agreement_privacy_policy))
            }
            append(getString(R.string.auth_confirm_2))
            append(" ")
            inSpans(
                object : NoUnderlineClickableSpan() {
                    override fun onClick(view: View) {
                        showCardAgreement()
                    }
                },
                ForegroundColorSpan(accent)
            ) {
                append(title)
            }
        }
    }

    /**
     * Shares the "card_agreement" tag with showCardAgreement, so both dialogs go under the same
     * tag in childFragmentManager.
     */
    fun showPrivacyPolicy() {
        AgreementDialog.newInstance(AgreementType.PRIVATE_POLICY, false)
            .show(childFragmentManager, "card_agreement")
    }

    private fun showCardAgreement() {
        AgreementDialog.newInstance(AgreementType.BONUS_CARD, false)
            .show(childFragmentManager, "card_agreement")
    }

    override fun finishRegistration() {
        // Sends an empty payload under the key, so a listener on that key learns only that
        // registration finished.
        rootRouter.sendResult("REQUEST_KEY_REGISTRATION_BONUS", "")
    }

    /**
     * The composition is disposed with the fragment lifecycle rather than the view lifecycle, and
     * the back icon calls router.exit.
     */
    private fun initCompose() {
        val screenTitle = ScreenTitle(getString(R.string.title_registration_bonus))
        binding.toolbar.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle)
            )
            setContent {
                DalterelToolbar(
                    state = screenTitle,
                    startIconRes = R.drawable.ic_toolbar_back,
                    onStartIconClick = router::exit,
                )
            }
        }
    }

    /**
     * Birthday taps go to the presenter through here, as set up in onViewCreated.
     */
    fun submit() {
        presenter.onBirthdayClick()
    }

    companion object {

        fun newInstance() = RegistrationBonusFragment()

    }

}
