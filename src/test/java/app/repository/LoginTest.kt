package app.repository

import android.app.Application
import api.ApiException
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
    fun smsCodeIsRequestedRefusedWhenWrongAndAcceptedWhenRight() {
        val phone = "+79991112233"
        assertEquals(false, backend.user.requestPhoneCheck(phone, LoginType.Sms).blockingGet().isRegistered)
        val session = backend.user.requestLoginCode(phone, LoginType.Sms).blockingGet()
        val code = backend.server.lastCode(phone)!!

        val wrong = backend.user.loginWithCode(phone, if (code == "0000") "1111" else "0000", session.socketCode!!).test().await()
        wrong.assertError { it is ApiException && it.code == 400 }

        val user = backend.user.loginWithCode(phone, code, session.socketCode!!).blockingGet()
        assertEquals(phone, user.phone)
        assertEquals(null, user.bonus)
        assertEquals("FRIEND${user.id}", user.referral?.code)
        assertEquals(user.token, backend.credentials.getAuthToken())
        assertTrue(backend.user.observeUserTokens().blockingFirst() is AuthState.Authorized)
    }
}
