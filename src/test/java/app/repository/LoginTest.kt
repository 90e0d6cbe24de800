/*
 * Walks the SMS login. The phone check reports a new number, the code request returns a session
 * with a socket code, and logging in with the server's last code yields the user. Afterwards the
 * token must be in the credential store and the token stream must report Authorized.
 */
package app.repository

import android.app.Application
import auth.AuthState
import auth.LoginType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {
    private val backend = BackendFixture()

    @After fun stop() = backend.stop()

    @Test
    fun smsCodeLogsInAndStoresTheToken() {
        val phone = "+79991112233"
        assertEquals(false, backend.user.requestPhoneCheck(phone, LoginType.Sms).blockingGet().isRegistered)
        val session = backend.user.requestLoginCode(phone, LoginType.Sms).blockingGet()
        // The socket code from the session is passed on, unlike the fixture's login helper, which
        // sends it empty.
        val user = backend.user.loginWithCode(phone, backend.server.lastCode(phone)!!, session.socketCode!!).blockingGet()
        assertEquals(phone, user.phone)
        // The expected referral code is a fixed prefix followed by the new user's id.
        assertEquals("FRIEND${user.id}", user.referral?.code)
        assertEquals(user.token, backend.credentials.getAuthToken())
        assertTrue(backend.user.observeUserTokens().blockingFirst() is AuthState.Authorized)
    }
}
