/*
 * The first attach loads the user and seeds the form values from it, and the view's change
 * callbacks then overwrite them. onRegisterClick checks the values and saves them into a copy of
 * the loaded user. The agreement page is loaded only for its title.
 */
package ru.obterel.android.feature.bonus.registration

import account.AgreementType
import android.util.Patterns
import app.repository2.UserRepository
import mapper.UserMapper
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Date
import model.User
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import rx.applySchedulers
import javax.inject.Inject

/**
 * The bonus card sign-up: the form starts from the user's profile, and registering saves the name,
 * e-mail, gender and birthday to it once every field is filled in.
 */
@InjectViewState
class RegistrationBonusPresenter @Inject constructor(
    private val userRepository: UserRepository,
    private val userMapper: UserMapper,
) : BasePresenter<RegistrationBonusView>() {

    /**
     * Null until the load succeeds, and onRegisterClick does nothing before then; after a save, it
     * holds the user the repository returned.
     */
    private var user: User? = null
    /**
     * These form values reach the profile only through onRegisterClick.
     */
    private var name: String? = null
    private var email: String? = null
    private var gender: Int? = null
    private var birthday: Date? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgress(true)
        userRepository.getUser()
            .applySchedulers()
            .subscribeBy(
                onSuccess = {
                    user = it
                    name = it.name
                    email = it.email
                    gender = it.gender
                    birthday = it.birthDate
                    viewState.showProgress(false)
                    viewState.showUser(userMapper.toModel(it))
                },
                onError = {
                    viewState.showProgress(false)
                    viewState.handleError(it)
                },
            )
            .addTo(disposables)
        // A failure here is ignored and a null title is not sent, so the agreement title simply
        // stays unset.
        userRepository.getInfoPage(AgreementType.BONUS_CARD)
            .applySchedulers()
            .subscribeBy(onSuccess = { page -> page.title?.let(viewState::setAgreementTitle) }, onError = {})
            .addTo(disposables)
    }

    fun onNameChanged(value: String) {
        name = value
    }

    fun onEmailChanged(value: String) {
        email = value
    }

    fun onGenderSelected(value: Int) {
        gender = value
    }

    fun onBirthdayClick() {
        // Opens the picker at the chosen date, or with null when none is set yet.
        viewState.showBirthdayPicker(birthday)
    }

    fun onBirthdaySelected(date: Date) {
        birthday = date
        viewState.setBirthday(date)
    }

    fun onRegisterClick() {
        val current = user ?: return
        // Every failing field is collected, not just the first, so the form can mark them all at
        // once. Gender 0 counts as unset, and the phone is checked on the loaded user because no
        // handler here changes it. The email's !! runs only after isNullOrBlank has found it
        // non-null, since a mutable property is not smart-cast.
        val errors = listOfNotNull(
            ValidationError.NameError.takeIf { name.isNullOrBlank() },
            ValidationError.GenderError.takeIf { gender == null || gender == 0 },
            ValidationError.PhoneError.takeIf { current.phone.isNullOrBlank() },
            ValidationError.EmailError.takeIf { email.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(email!!).matches() },
            ValidationError.BirthdayError.takeIf { birthday == null },
        )
        if (errors.isNotEmpty()) {
            viewState.showValidationErrors(errors)
            return
        }
        viewState.showProgress(true)
        // copy keeps every other field of the loaded user and replaces only the four form values.
        userRepository.updateUser(current.copy(name = name, email = email, gender = gender, birthDate = birthday))
            .applySchedulers()
            .subscribeBy(
                onSuccess = {
                    user = it
                    viewState.showProgress(false)
                    viewState.finishRegistration()
                },
                onError = {
                    viewState.showProgress(false)
                    viewState.handleError(it)
                },
            )
            .addTo(disposables)
    }
}
