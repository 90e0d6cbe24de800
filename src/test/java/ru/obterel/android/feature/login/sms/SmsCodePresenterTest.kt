/*
 * Tests SmsCodePresenter with a reflective proxy in place of UserRepository and a view that
 * records its calls as strings. Setup and attachView lead to a code request that opens session
 * sock-1. Each checkCode goes to loginWithCode, which the proxy logs as a (code, session) pair and
 * answers with a user only for code 1234 with sock-1. The main looper is idled after each step so
 * that work the presenter posts to the main thread runs before the next call.
 */
package ru.obterel.android.feature.login.sms

import account.AuthSession
import android.app.Application
import android.os.Looper
import app.repository2.UserRepository
import auth.LoginType
import io.reactivex.rxjava3.core.Single
import model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsCodePresenterTest {

    private val sentCodes = mutableListOf<Pair<String, String>>()

    /** A repository that opens session "sock-1" and accepts only the code 1234 with that session. */
    private val repository = Proxy.newProxyInstance(
        UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
    ) { _, method, args ->
        when (method.name) {
            "requestLoginCode" -> Single.just(AuthSession("sock-1", args[0] as String, null, null, null))
            "loginWithCode" -> {
                // The proxy reads args[0] as the phone, args[1] as the code and args[2] as the
                // session id. Every attempt is recorded, whether it succeeds or fails.
                sentCodes += (args[1] as String) to (args[2] as String)
                if (args[1] == "1234" && args[2] == "sock-1") {
                    Single.just(User(1, null, args[0] as String, null, null, null, 0, null, "token"))
                } else {
                    Single.error(IllegalArgumentException("wrong code"))
                }
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserRepository

    /**
     * Only the calls the test asserts on are recorded; the rest are no-ops.
     */
    private class RecordingView : SmsView {
        val calls = mutableListOf<String>()
        override fun showAuthScreen(phone: String, authType: LoginType) { calls += "auth $phone $authType" }
        override fun showCodeError(error: Boolean) { calls += "codeError $error" }
        override fun showBackConfirmDialog() {}
        override fun requestCodeFocus() { calls += "focus" }
        override fun showProgress(value: Boolean) {}
        override fun openUrl(appUrl: String?, webUrl: String?) {}
        override fun updateResendTimer(second: Int, authType: LoginType) {}
        override fun sendResult(isSkipped: Boolean, loginType: LoginType) { calls += "result $isSkipped $loginType" }
    }

    @Test
    fun wrongCodeShowsErrorAndRightCodeSendsResultWithTheSessionCode() {
        val presenter = SmsCodePresenter(repository)
        presenter.setup("+79990000000", false, LoginType.CallCode)
        val view = RecordingView()
        presenter.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()

        presenter.checkCode("0000")
        shadowOf(Looper.getMainLooper()).idle()
        presenter.checkCode("1234")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("0000" to "sock-1", "1234" to "sock-1"), sentCodes)
        // The first code produces the error and the second sends the result without skipping, both
        // with the session from requestLoginCode. The auth and focus calls are recorded before any
        // code is checked.
        assertEquals(
            listOf("auth +79990000000 CallCode", "focus", "codeError true", "result false CallCode"),
            view.calls
        )
        presenter.onDestroy()
    }
}
