/*
 * Runs the code entry flow. setup stores the phone and login type. The first attach shows the
 * screen and requests a code. That code's session yields the socket code and starts a 60-second
 * countdown. resendCode checks the phone again and repeats the request. checkCode sends the phone,
 * code and socket code, and on success stops the countdown.
 */
package ru.obterel.android.feature.login.sms

import app.repository2.UserRepository
import auth.LoginType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import java.util.concurrent.TimeUnit

/**
 * Opens a login session for the phone, counts down until the code may be sent again, and checks
 * the entered code against the session.
 */
@InjectViewState
class SmsCodePresenter(
    private val userRepository: UserRepository,
) : BasePresenter<SmsView>() {

    /**
     * These fields are read by the requests, so setup must run before the view first attaches.
     */
    private var phone: String = ""
    private var showNavBar: Boolean = false
    private var loginType: LoginType = LoginType.Sms
    /**
     * Empty until a code request succeeds, or when the session has none; checkCode sends whatever
     * it holds.
     */
    private var socketCode: String = ""
    /**
     * Kept apart from disposables so a new countdown or a passed check can stop just this one.
     */
    private var timerDisposable: Disposable? = null

    fun setup(phone: String?, showNavBar: Boolean, type: LoginType?) {
        // A null phone becomes empty, and a null type keeps the current one, which is Sms at the
        // start.
        this.phone = phone.orEmpty()
        this.showNavBar = showNavBar
        type?.let { loginType = it }
    }

    override fun onFirstViewAttach() {
        viewState.showAuthScreen(phone, loginType)
        requestCode()
    }

    /**
     * A passed check leads into requestCode, which restarts the countdown; a failed check sets the
     * timer to 0.
     */
    fun resendCode() {
        viewState.showCodeError(false)
        userRepository.requestPhoneCheck(phone, loginType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { requestCode() },
                onError = { viewState.updateResendTimer(0, loginType) },
            )
            .addTo(disposables)
    }

    /**
     * A wrong code shows the code error, and the countdown keeps running.
     */
    fun checkCode(code: String) {
        viewState.showProgress(true)
        userRepository.loginWithCode(phone, code, socketCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    viewState.showProgress(false)
                    timerDisposable?.dispose()
                    viewState.sendResult(false, loginType)
                },
                onError = {
                    viewState.showProgress(false)
                    viewState.showCodeError(true)
                },
            )
            .addTo(disposables)
    }

    /**
     * Both this request and resendCode set the timer to 0 on error.
     */
    private fun requestCode() {
        userRepository.requestLoginCode(phone, loginType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { session ->
                    socketCode = session.socketCode.orEmpty()
                    startResendTimer()
                    viewState.requestCodeFocus()
                },
                onError = { viewState.updateResendTimer(0, loginType) },
            )
            .addTo(disposables)
    }

    private fun startResendTimer() {
        // Stops an earlier countdown so two of them never write the timer at once.
        timerDisposable?.dispose()
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60 starting at once. The view therefore
        // gets 60, 59, and so on down to 0, and then the stream ends.
        timerDisposable = Observable.intervalRange(0, RESEND_DELAY_SECONDS + 1L, 0, 1, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { passed -> viewState.updateResendTimer((RESEND_DELAY_SECONDS - passed).toInt(), loginType) }
            .addTo(disposables)
    }

    private companion object {
        const val RESEND_DELAY_SECONDS = 60
    }
}
