package ru.obterel.android.feature.profile

import app.cart.settings.ServerDateLoader
import app.domain.model.User
import app.domain.usecase.DeleteUserProfileUseCase
import app.domain.usecase.GetSettingsUseCase
import app.domain.usecase.GetUserFromLocalUseCase
import app.domain.usecase.LogoutUserUseCase
import app.domain.usecase.UpdateUserProfileUseCase
import app.mapper.UserMapper
import app.rx.Observer2
import app.rx.kotlin.addTo
import app.rx.kotlin.subscribeBy
import app.rx.schedulers.schedule
import app.settings.AppSettings
import app.text.ProductFormatter
import moxy.InjectViewState
import ru.obterel.android.model.UserModel
import ru.obterel.android.presenter.BasePresenter
import java.util.Date

/**
 * Holds an editable copy of the profile; the setters change only this copy, and nothing is sent
 * until saveProfile passes validation.
 */
@InjectViewState
class EditProfilePresenter(
    private val mapper: UserMapper,
    private val userUseCase: GetUserFromLocalUseCase,
    private val updateProfileUseCase: UpdateUserProfileUseCase,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val removeUserProfileUseCase: DeleteUserProfileUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val getLastServerTimeUseCase: ServerDateLoader
) : BasePresenter<EditProfileView>() {

    /**
     * Stays null until the first user load succeeds, so every setter before then is a no-op.
     */
    private var userModel: UserModel? = null
    /**
     * The user exactly as loaded; validation compares edits with it so a field that was filled
     * cannot be cleared.
     */
    private var serverUser: User? = null

    fun setBirthDate(date: Date) {
        userModel?.birthDate = date
        viewState.showBirthDate(date)
    }

    /***
     * Loads the user and the settings.
     */
    fun loadData() {
        loadUser()
        loadSettings()
    }

    /***
     * The birth date can be edited only while the cart settings are enabled.
     */
    private fun loadSettings() {
        getSettingsUseCase.execute(object : Observer2<AppSettings>() {
            override fun onSuccess(result: AppSettings) {
                // A missing cart settings object counts as disabled.
                viewState.setBirthDateEditable(result.cartSettings?.isEnabled ?: false)
                viewState.showLoadError(null)
            }

            override fun onError(e: Throwable) {
                viewState.showLoadError(e)
                // On failure the birth date is locked rather than left in its previous state.
                viewState.setBirthDateEditable(false)
            }
        }, null)
    }

    fun loadUser() {
        viewState.setLoading(true)
        userUseCase.execute(object : Observer2<User>() {
            override fun onSuccess(user: User) {
                serverUser = user
                userModel = mapper.toModel(user)
                viewState.showUser(user)
                // Safe to assert non-null here because the line above has just assigned it.
                viewState.showUserModel(userModel!!)
                userModel!!.birthDate?.let {
                    viewState.showBirthDate(it)
                }
                viewState.showLoadError(null)
                viewState.setLoading(false)
            }

            override fun onError(e: Throwable) {
                viewState.setLoading(false)
                viewState.showLoadError(e)
            }
        }, null)
    }

    fun showBirthDatePicker() {
        // The picker opens at the server's date; if that fails it falls back to the device clock,
        // so the picker always opens.
        getLastServerTimeUseCase.loadServerDate()
            .schedule()
            .subscribeBy(
                onError = { viewState.showDateTimePicker(Date()) },
                onSuccess = viewState::showDateTimePicker
            )
            .addTo(cache)
    }

    fun setName(name: String?) {
        userModel?.name = name
    }

    fun setGender(gender: Int) {
        userModel?.gender = gender
    }

    fun setEmail(email: String?) {
        userModel?.email = email
    }

    fun setNewsletterEnabled(value: Boolean) {
        userModel?.newsletterEnabled = value
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    fun setPushEnabled(value: Boolean) {
        userModel?.pushEnabled = value
    }

    fun setSmsEnabled(value: Boolean) {
        userModel?.smsEnabled = value
    }


    fun logout() {
        logoutUserUseCase.execute(object : Observer2<Boolean>() {
            override fun onSuccess(value: Boolean) {
                if (value) {
                    viewState.onLogoutSuccess()
                } else {
                    viewState.showDefaultError()
                }
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, null)
    }

    fun removeProfile() {
        removeUserProfileUseCase.execute(object : Observer2<Boolean>() {
            override fun onSuccess(value: Boolean) {
                if (value) {
                    viewState.onProfileRemoved()
                } else {
                    viewState.showDefaultError()
                }
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, null)
    }

    fun saveProfile() {
        val validationErrors = collectValidationErrors()
        if (validationErrors.isNotEmpty()) {
            viewState.showValidationErrors(validationErrors)
        } else {
            updateProfile()
        }
    }

    fun collectValidationErrors(): Set<EditProfileView.ValidationError> {
        val validationErrors: MutableSet<EditProfileView.ValidationError> = LinkedHashSet()
        // A blank name is only rejected when the loaded user had one; a user who never had a name
        // may save without it.
        if (serverUser?.name?.isNotBlank() == true && (userModel?.name?.isNotBlank() != true)) {
            validationErrors.add(EditProfileView.ValidationError.EMPTY_NAME)
        }
        if (serverUser?.email?.isNotBlank() == true && (userModel?.email?.isNotBlank() != true)) {
            validationErrors.add(EditProfileView.ValidationError.EMPTY_EMAIL)
        }
        // A birth date requires an email. Duplicate entries collapse in the set, so EMPTY_EMAIL is
        // reported once.
        if (userModel?.birthDate != null && (userModel?.email?.isNotBlank() != true)) {
            validationErrors.add(EditProfileView.ValidationError.EMPTY_EMAIL)
        }
        // The format check runs only when no other error was found, so at most one kind of email
        // error is shown.
        if (validationErrors.isEmpty() && userModel?.email?.isNotBlank() == true) {
            if (!ProductFormatter.isValidEmail(userModel?.email)) {
                validationErrors.add(EditProfileView.ValidationError.UNCORRECT_EMAIL)
            }
        }
        return validationErrors
    }

    fun updateProfile() {
        viewState.setSaving(true)
        updateProfileUseCase.execute(object : Observer2<User>() {
            override fun onSuccess(user: User) {
                viewState.setSaving(false)
                viewState.onProfileSaved()
            }

            override fun onError(e: Throwable) {
                viewState.showDefaultError()
                viewState.setSaving(false)
            }
        }, mapper.toRequest(userModel!!))
    }
}
