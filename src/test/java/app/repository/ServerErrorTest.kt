/*
 * Sets the backend's failure code to 503 and checks that a cart refresh fails with an ApiException
 * carrying that code and the server's message.
 */
package app.repository

import android.app.Application
import api.ApiException
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerErrorTest {
    private val backend = BackendFixture()

    @After fun stop() = backend.stop()

    @Test
    fun serverErrorReachesTheAppAsApiException() {
        backend.server.failWith = 503
        // await blocks until the single ends, so the error predicate sees the final outcome.
        backend.cart.refreshCart(null).test().await()
            .assertError { it is ApiException && it.code == 503 && it.message == "Сервер недоступен" }
    }
}
