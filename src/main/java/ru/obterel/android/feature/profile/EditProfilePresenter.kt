/*
 * Edits the signed-in user's profile in a Moxy presenter. The first attach loads the locally
 * stored User and the app settings. The presenter keeps that User untouched next to a mapped
 * UserModel, which the view's setters change. Validation compares the two, so name and email may
 * be left blank only if they were blank when loaded. A valid submit maps the copy to a request and
 * closes the screen on success. Logout and deletion both go to the main screen on a true result,
 * and the birthday picker opens at the server's date or, failing that, the device clock.
 */
package ru.obterel.android.feature.profile

import app.cart.settings.ServerDateLoader
import model.User
import app.domain.usecase.DeleteUserProfileUseCase
import usecase.GetSettingsUseCase
import app.domain.usecase.GetUserFromLocalUseCase
import app.domain.usecase.LogoutUserUseCase
import app.domain.usecase.UpdateUserProfileUseCase
import mapper.UserMapper
import observer.Observer2
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.applySchedulers
import settings.AppSettings
import android.util.Patterns
import moxy.InjectViewState
import ru.obterel.android.model.UserModel
import ru.obterel.android.presenter.BasePresenter
import java.util.Date

/**
 * Holds an editable copy of the profile; the setters change only this copy, and nothing is sent
 * until submitProfile passes validation.
 */
@InjectViewState
class EditProfilePresenter internal constructor(
    private val mapper: UserMapper,
    private val userUseCase: GetUserFromLocalUseCase,
    private val updateProfileUseCase: UpdateUserProfileUseCase,
    private val logoutUserUseCase: LogoutUserUseCase,
    private val removeUserProfileUseCase: DeleteUserProfileUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val getLastServerTimeUseCase: ServerDateLoader
) : BasePresenter<EditProfileView>() {

    /**
     * Stays null until loadUser succeeds; until then the setters store nothing and updateProfile
     * only shows the default error.
     */
    private var userModel: UserModel? = null
    /**
     * The User exactly as loaded, never edited here; collectValidationErrors reads it to learn
     * which fields were already filled in.
     */
    private var serverUser: User? = null

    /**
     * With no loaded model the chosen date is still shown, but it is not stored and will not be
     * submitted.
     */
    fun setBirthday(date: Date) {
        userModel?.birthday = date
        viewState.showBirthday(date)
    }

    /***
     * Loads the user and the settings.
     */
    fun loadData() {
        loadUser()
        loadSettings()
    }

    /***
     * The birthday promotion is shown only while the bonus program is enabled.
     */
    private fun loadSettings() {
        getSettingsUseCase.execute(object : Observer2<AppSettings>() {
            override fun onSuccess(result: AppSettings) {
                // A missing bonus program object counts as disabled.
                viewState.showBirthdayPromotion(result.branoNex?.isEnabled ?: false)
                viewState.setError(null)
            }

            override fun onError(e: Throwable) {
                viewState.setError(e)
                // On failure the promotion is hidden rather than left in its previous state.
                viewState.showBirthdayPromotion(false)
            }
        }, null)
    }

    fun loadUser() {
        viewState.showLoading(true)
        // Both branches turn the loading indicator off, so it never stays on after a result or an
        // error.
        userUseCase.execute(object : Observer2<User>() {
            override fun onSuccess(user: User) {
                serverUser = user
                userModel = mapper.toModel(user)
                viewState.showRequiredFields(user)
                viewState.showProfile(userModel!!)
                // The birthday is pushed only when the model has one, so a missing birthday leaves
                // the view's birthday field untouched.
                userModel!!.birthday?.let {
                    viewState.showBirthday(it)
                }
                viewState.setError(null)
                viewState.showLoading(false)
            }

            override fun onError(e: Throwable) {
                viewState.showLoading(false)
                viewState.setError(e)
            }
        }, null)
    }

    fun onBirthdayClick() {
        // The picker starts at the server's date; any failure to load it falls back to the
        // device's current time instead of showing an error.
        getLastServerTimeUseCase.loadServerDate()
            .applySchedulers()
            .subscribeBy(
                onError = { viewState.showDatePicker(Date()) },
                onSuccess = viewState::showDatePicker
            )
            .addTo(disposables)
    }

    fun setName(name: String?) {
        userModel?.name = name
    }

    fun setGender(gender: Int) {
        userModel?.sex = gender
    }

    fun setEmail(email: String?) {
        userModel?.email = email
    }

    fun setNewsletterEnabled(value: Boolean) {
        userModel?.newsletterEnabled = value
    }

    /**
     * Moxy calls this once for the presenter, not on every view re-attach, so data is not reloaded
     * after a configuration change.
     */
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
                // A false result is a refusal without an exception and gets the generic error;
                // thrown errors go to handleError instead.
                if (value) {
                    viewState.openMainScreen()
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
        // Results are handled the same way as in logout: true opens the main screen, false shows
        // the generic error.
        removeUserProfileUseCase.execute(object : Observer2<Boolean>() {
            override fun onSuccess(value: Boolean) {
                if (value) {
                    viewState.openMainScreen()
                } else {
                    viewState.showDefaultError()
                }
            }

            override fun onError(e: Throwable) {
                viewState.handleError(e)
            }
        }, null)
    }

    fun submitProfile() {
        val validationErrors = collectValidationErrors()
        // Nothing is sent while any rule fails; every failing field is reported in one call.
        if (validationErrors.isNotEmpty()) {
            viewState.showErrors(validationErrors)
        } else {
            updateProfile()
        }
    }

    fun collectValidationErrors(): Set<EditProfileView.ErrorField> {
        // A LinkedHashSet keeps the rules' order and folds duplicates, so EMPTY_EMAIL added by two
        // rules appears once.
        val validationErrors: MutableSet<EditProfileView.ErrorField> = LinkedHashSet()
        // A name is required only if the loaded user had one: loaded "Ann" then cleared to spaces
        // gives EMPTY_NAME, while loaded null and left blank gives no error.
        if (serverUser?.name?.isNotBlank() == true && (userModel?.name?.isNotBlank() != true)) {
            validationErrors.add(EditProfileView.ErrorField.EMPTY_NAME)
        }
        if (serverUser?.email?.isNotBlank() == true && (userModel?.email?.isNotBlank() != true)) {
            validationErrors.add(EditProfileView.ErrorField.EMPTY_EMAIL)
        }
        // A set birthday makes email required even when the loaded user had no email.
        if (userModel?.birthday != null && (userModel?.email?.isNotBlank() != true)) {
            validationErrors.add(EditProfileView.ErrorField.EMPTY_EMAIL)
        }
        // The format check runs only when no other rule failed: a cleared name plus email "abc"
        // reports just EMPTY_NAME, and the format error appears on the next submit.
        if (validationErrors.isEmpty() && userModel?.email?.isNotBlank() == true) {
            if (!Patterns.EMAIL_ADDRESS.matcher(userModel?.email.orEmpty()).matches()) {
                validationErrors.add(EditProfileView.ErrorField.UNCORRECT_EMAIL)
            }
        }
        return validationErrors
    }

    fun updateProfile() {
        // Does no validation itself; submitProfile is the path that validates first.
        val model = userModel ?: run {
            viewState.showDefaultError()
            return
        }
        viewState.showProgress(true)
        updateProfileUseCase.execute(object : Observer2<User>() {
            override fun onSuccess(user: User) {
                viewState.showProgress(false)
                viewState.closeScreen()
            }

            override fun onError(e: Throwable) {
                // The returned User is not used on success; on failure the error is shown before
                // progress is hidden.
                viewState.showDefaultError()
                viewState.showProgress(false)
            }
        }, mapper.toRequest(model))
    }

    /** The error bar was closed: it stays hidden until the next error. */
    fun onErrorClose() {
        viewState.setError(null)
    }
}
