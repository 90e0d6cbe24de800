/*
 * Drives login from the cart. When the view first attaches, the code loads the available login
 * types. The typed phone is kept in a StateFlow that the input reads. Picking a type sends a phone
 * check and, on success, opens the code screen. Both requests deliver on the main thread and add
 * their subscriptions to the shared disposables.
 */
package ru.obterel.android.feature.login

import app.login.ui.LoginTypesView
import app.login.ui.UiLoginTypeModel
import app.repository2.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import moxy.InjectViewState
import ru.obterel.android.composable.feature.ui.components.phoneinput.component.contract.PhoneNumberInputState
import ru.obterel.android.presenter.BasePresenter

/**
 * Loads the channels the code may be sent by; picking one checks the typed phone and opens the
 * code screen for it.
 */
@InjectViewState
class LoginFromCartPresenter(
    private val userRepository: UserRepository,
) : BasePresenter<LoginTypesView>() {

    /**
     * Holds the last accepted phone; it starts as PhoneNumberInputState() and is replaced only by
     * isValidPhone.
     */
    private val phoneState = MutableStateFlow(PhoneNumberInputState())

    override fun onFirstViewAttach() {
        reload()
    }

    fun phoneInputState(): StateFlow<PhoneNumberInputState> = phoneState

    /** Takes an edit of the digits while they stay digits and fit an 11-digit number. */
    fun isValidPhone(phone: String): Boolean {
        // "7912" passes, and the state becomes that phone. "79a1", or twelve digits, fails, and
        // the state keeps its old value. An empty string passes and empties the phone.
        val valid = phone.length <= PHONE_LENGTH && phone.all { it.isDigit() }
        if (valid) phoneState.value = PhoneNumberInputState(phone)
        return valid
    }

    fun onPhoneFocusChanged(isFocused: Boolean) = Unit

    fun reload() {
        // Any earlier fatal error is cleared before loading, so a retry does not leave it on
        // screen.
        viewState.setRefreshing(true)
        viewState.showFatalError(null)
        // On success, the first type gets true as the second UiLoginTypeModel argument and every
        // other type gets false.
        userRepository.getAvailableLoginTypes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { types ->
                    viewState.setRefreshing(false)
                    viewState.showLoginTypes(types.mapIndexed { index, type -> UiLoginTypeModel(type, index == 0) })
                },
                onError = {
                    viewState.setRefreshing(false)
                    viewState.showFatalError(it)
                },
            )
            .addTo(disposables)
    }

    fun onLoginTypeSelected(model: UiLoginTypeModel) {
        val phone = phoneState.value.phone
        // Only exactly 11 digits goes on; a shorter phone shows the failure and sends no request.
        if (phone.length != PHONE_LENGTH) {
            viewState.showLoginFailed()
            return
        }
        viewState.setRefreshing(true)
        // On success, the code screen opens with this phone and the chosen channel; any error
        // shows the login failure.
        userRepository.requestPhoneCheck(phone, model.getData())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    viewState.setRefreshing(false)
                    viewState.showSmsScreen(phone, model.getData())
                },
                onError = {
                    viewState.setRefreshing(false)
                    viewState.showLoginFailed()
                },
            )
            .addTo(disposables)
    }

    private companion object {
        /**
         * Serves as the upper bound while typing and as the exact length required on submit.
         */
        const val PHONE_LENGTH = 11
    }
}
