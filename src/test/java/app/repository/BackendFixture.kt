package app.repository

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import java.io.File
import java.time.Duration
import mapper.BonusProgramMapper
import mapper.InfoPageMapper
import mapper.PushTokenMapper
import mapper.UserMapper
import mapping.AddressMapper
import mapping.CartMapper
import mapping.GiftsMapper
import mapping.OrderMapper
import model.CartItem
import model.PaymentType
import model.User
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import remote.CartRemoteDataSource
import ru.obterel.android.MainActivity
import ru.obterel.android.ObterelApplication
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import socket.SocketApi
import socket.SocketManager
import storage.LocalCartDataSource

/** The real repositories over Retrofit against the backend replacement, started in-process on [seed]'s data. */
class BackendFixture(seed: File = BackendServer.defaultSeed()) {
    val server = BackendServer(seedFile = seed).start()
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

    /** Puts [quantity] of the product [productId] in the cart and places it as a cash order; returns the order's id. */
    fun placeCashOrder(productId: Int, quantity: Double = 1.0): Int {
        cart.addCartItem(CartItem(productId, "", 0.0, quantity, quantity, 0.0, null, emptyList(), emptyList()), emptyList()).blockingGet()
        return cart.payOrder("", PaymentType.Kind.CASH, 1000, null, null).blockingGet().id
    }

    /** Runs the main looper, a second at a time while the backend answers, until [done] holds or 20 s pass. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * Starts the launcher as a user who comes back to the app: logged in with the server's code
     * (the token stored as the app stores it), the tutorial seen and the city chosen; runs until
     * the main tabs' home shows the catalog. With [productId] that dish is in the cart, and the
     * launch opens the main tabs itself instead of through the delivery choice.
     */
    fun startLoggedIn(phone: String = "+79990000001", cityId: Int = 1, productId: Int? = null): ActivityController<MainActivity> {
        login(phone)
        cart.selectCity(cityId).blockingGet()
        productId?.let { cart.addAdditionalProducts(mapOf(it to 1)).blockingGet() }
        cache.markTutorialShown()
        // The app's components are built again for the host setting, as after the debug menu's restart.
        (context as ObterelApplication).initInjector()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { (find(controller.get(), HomeFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rvCatalog)?.adapter?.itemCount ?: 0) > 0 }
        return controller
    }

    /** The first fragment of [type] that the activity or any fragment in it holds. */
    fun <T : Fragment> find(activity: FragmentActivity, type: Class<T>): T? {
        fun search(fragments: List<Fragment>): Fragment? =
            fragments.firstOrNull { type.isInstance(it) } ?: fragments.firstNotNullOfOrNull { search(it.childFragmentManager.fragments) }
        return search(activity.supportFragmentManager.fragments)?.let(type::cast)
    }

    /** Taps the button of the home's story at [index] (page id [index] + 1) once its page has loaded. */
    fun tapStoryButton(activity: MainActivity, index: Int): MainActivity {
        // The story's 10 s progress would end in one clock step.
        ShadowChoreographer.setPaused(true)
        val stories = find(activity, HomeFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rvStories)!!
        idleUntil { stories.adapter?.itemCount == 5 }
        stories.scrollToPosition(index)
        idleUntil { stories.findViewHolderForAdapterPosition(index) != null }
        stories.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // The pager shows its first page before it moves to the tapped one, ready once loaded.
        fun story() = find(activity, BannerPagerFragment::class.java)?.childFragmentManager?.fragments
            ?.firstOrNull { it is BannerFragment && it.isResumed && it.requireArguments().getInt("arg_page_id") == index + 1 }?.view
        idleUntil { story()?.findViewById<View>(R.id.loading)?.isShown == false }
        story()!!.findViewById<View>(R.id.btnAbout)!!.performClick()
        return activity
    }

    fun stop() = server.stop()
}
