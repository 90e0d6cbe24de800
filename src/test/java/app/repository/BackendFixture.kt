package app.repository

import android.os.Looper
import app.api.AccountApi
import app.api.CatalogApi
import app.api.GeoApi
import app.api.InfoApi
import app.api.OrderApi
import app.catalog.mapper.CatalogMapper
import app.catalog.mapper.CatalogMapper2
import app.catalog.mapper.ProductInfoMapper
import app.mapping.RouteStateMapper
import app.network.ApiFactory
import app.network.interceptor.TimeService
import auth.LoginType
import backend.BackendServer
import brivono.UserBrivoNoMapper
import catalog.cache.CatalogCache
import comments.KitchenCommentEntity
import credentials.CredentialStore
import java.time.Duration
import mapper.BonusProgramMapper
import mapper.InfoPageMapper
import mapper.PushTokenMapper
import mapper.UserMapper
import mapping.AddressMapper
import mapping.CartMapper
import mapping.GiftsMapper
import mapping.OrderMapper
import model.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.CartRemoteDataSource
import ru.obterel.android.data.cache.AppCache
import socket.SocketApi
import socket.SocketManager
import storage.LocalCartDataSource

/** The real repositories over Retrofit against the backend replacement, started in-process. */
class BackendFixture {
    val server = BackendServer().start()
    private val context = RuntimeEnvironment.getApplication()
    val credentials = CredentialStore(context).apply { setBaseUrl(server.baseUrl) }
    val api = ApiFactory(credentials, TimeService(), "1.0.0")
    val cache = AppCache(context)
    private val catalogMapper2 = CatalogMapper2 { KitchenCommentEntity() }
    private val catalogMapper = CatalogMapper({ catalogMapper2 }, { ProductInfoMapper() })
    private val socket = SocketManager(api.create(SocketApi::class.java), OrderMapper())

    val catalog = CatalogRepository(CatalogCache(), catalogMapper2, ProductInfoMapper(), catalogMapper, api.create(CatalogApi::class.java), cache)
    val cart = CartRepositoryImpl(LocalCartDataSource(), CartMapper(), catalogMapper, AddressMapper(), GiftsMapper(), cache, context,
        api.create(CartRemoteDataSource::class.java), RouteStateMapper())
    val user = UserSessionRepository(cache, credentials, UserMapper(), PushTokenMapper(), UserBrivoNoMapper(), InfoPageMapper(), AddressMapper(),
        BonusProgramMapper(), api.create(AccountApi::class.java), api.create(InfoApi::class.java), api.create(CatalogApi::class.java),
        api.create(GeoApi::class.java), socket)
    val orders = OrderRepositoryImpl(OrderMapper(), api.create(OrderApi::class.java), socket)

    fun login(phone: String = "+79990000001"): User {
        user.requestPhoneCheck(phone, LoginType.Sms).blockingGet()
        return user.loginWithCode(phone, server.lastCode(phone)!!, "").blockingGet()
    }

    /** Runs the main looper, a second at a time while the backend answers, until [done] holds or 20 s pass. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    fun stop() = server.stop()
}
