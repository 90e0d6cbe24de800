/*
 * Sets up the process at app start: a dependency graph is built and injected into this object
 * first, then Firebase, the global RxJava error handler, the device id, screen labels with
 * AppMetrica, MapKit, a high-priority notification channel and push tokens are set up in that
 * order. The lateinit fields filled by injection are shared state that workManagerConfiguration,
 * push token saving and the device id step all read, so none of these may run before initInjector.
 * Push tokens arrive asynchronously per provider and are stored with the service they came from.
 * The permission and notification checks are helpers that onCreate itself does not call.
 */
package ru.obterel.android

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.DelegatingWorkerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import analytics.events.ConfigurableReporter
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ru.obterel.android.push.worker.SendPushTokenWorker
import ru.obterel.android.feature.chat.MessagesFragment as ChatScreen
import com.yandex.mapkit.MapKitFactory
import core.CoreComponentBuilder
import app.di.AppComponent
import di.AppComponentBuilder
import mindboxsdk.GalvenorSdk
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.reactivex.rxjava3.functions.Consumer
import app.galvenor.GalvenorManager
import push.PushTokenSource
import messaging.PushProvider
import push.PushService
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.details.CartDetailsFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.home.dialog.top_dishes.TopDishesDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import search.SearchDishDialog
import credentials.CredentialStore
import feature.ui.NewUpdateHomeDialog
import worker.GoulashWorkerFactory

class ObterelApplication : android.app.Application(), Configuration.Provider {
    lateinit var credentialStore: CredentialStore

    /**
     * Null until initInjector runs; afterwards it holds the component whose inject call filled
     * this object's lateinit fields.
     */
    var injector: AppComponent? = null
    lateinit var appCache: AppCache
    /**
     * Collects the push token subscriptions made in subscribePushTokens.
     */
    private val disposables = CompositeDisposable()

    lateinit var analyticsUtility: ConfigurableReporter
    lateinit var dalterelWorkerFactory: GoulashWorkerFactory
    lateinit var pushTokenProviders: List<PushTokenSource>

    companion object {
        // Runs once when the class is loaded, before any onCreate, so AppCompat may load vector
        // drawables from resources from the first screen on.
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        // Error handler for each push token request: a failure is dropped, so that provider's
        // token is simply not saved on this start.
        private fun ignoreError(error: Throwable) {
            // No-op
        }

        private fun savePushToken(
            obterelApplication: ObterelApplication,
            provider: PushTokenSource,
            token: String
        ) {
            val credentialStore = obterelApplication.credentialStore
            val service = provider.pushService.run {
                // The when has no else branch, so it compiles only while HMS and FCM cover every
                // PushProvider value; a new provider needs a matching PushService here.
                when (this) {
                    PushProvider.HMS -> PushService.HMS
                    PushProvider.FCM -> PushService.FCM
                }
            }
            credentialStore.setPushToken(token, service)
        }
    }

    /**
     * WorkManager reads this when it builds itself from this provider; it reads
     * dalterelWorkerFactory, so it must not be read before initInjector. The delegating factory
     * asks the injected factory for each worker class.
     */
    override val workManagerConfiguration: Configuration get() =
        Configuration.Builder()
            .setWorkerFactory(DelegatingWorkerFactory().apply { addFactory(dalterelWorkerFactory) })
            .build()

    /**
     * False whenever notifications are off for the whole app; otherwise true only if no channel is
     * set to IMPORTANCE_NONE. Example: an enabled app with channels at HIGH and NONE gives false,
     * and an enabled app with no channels gives true, since none on an empty list is true.
     */
    internal fun hasNoBlockedChannels(manager: NotificationManagerCompat) =
        if (manager.areNotificationsEnabled()) {
            manager.notificationChannels.none {
                it.importance == NotificationManager.IMPORTANCE_NONE
            }
        } else {
            false
        }

    fun initInjector() {
        // The core component is built first and passed in, so the app component is created on top
        // of it.
        injector = AppComponentBuilder.factory().create(
            this,
            CoreComponentBuilder.factory().create(this)
        )
        // The !! holds because injector was assigned just above; calling this again builds a fresh
        // graph and refills every injected field.
        injector!!.inject(this)
    }

    override fun onCreate() {
        // The injector must run before anything else: it fills credentialStore, analyticsUtility,
        // dalterelWorkerFactory and pushTokenProviders, and every later step reads one of these
        // lateinit fields.
        initInjector()
        // Firebase is initialized before super.onCreate and before the error handler below, which
        // calls FirebaseCrashlytics.getInstance for each error.
        initLibraries()
        super.onCreate()

        // From here on, errors RxJava cannot deliver to a subscriber go to ErrorLogConsumer
        // instead of the default handler, which would crash the process.
        RxJavaPlugins.setErrorHandler(ErrorLogConsumer)
        initDeviceId()
        registerScreenNames()
        initMapKit()
        createNotificationChannel(applicationContext)
        subscribePushTokens()
    }

    /**
     * Keys are canonical class names, so renaming or moving one of these classes silently drops
     * its screen label.
     */
    fun registerScreenNames() =
        analyticsUtility.setScreens(
            mapOf(
                CartDetailsFragment::class.java.canonicalName to
                    "Детали доставки",
                SearchDishDialog::class.java.canonicalName to
                    "Поиск",
                MessagesFragment::class.java.canonicalName to
                    "Чат",
                EditProfileFlowFragment::class.java.canonicalName to
                    "Личный кабинет",
                HomeFragment::class.java.canonicalName to
                    "Каталог",
                CartDeliveryFragment::class.java.canonicalName to
                    "Корзина",
                CartItemDialog::class.java.canonicalName to
                    "Карточка товара",
                LaunchFragment::class.java.canonicalName to
                    "Вход в приложение",
                ChatScreen::class.java.canonicalName to
                    "Чат",
                MainTabsFragment::class.java.canonicalName to
                    "Профиль",
                OrderFragmentRemake::class.java.canonicalName to
                    "Заказ",
                NewUpdateHomeDialog::class.java.canonicalName to
                    "Обновление приложения",
                CartPaymentFragment::class.java.canonicalName to
                    "Способ оплаты",
                LoginFromCartFragment::class.java.canonicalName to
                    "Логин",
                TopDishesDialog::class.java.canonicalName to
                    "Диалог ранее заказанных продуктов",
                UserBrivoNoFragment::class.java.canonicalName to
                    "Итоги года"
            )
        ).also {
            // AppMetrica is activated as a side step of registering the screen names, after
            // setScreens returns; onCreate has no separate call for it.
            initAppMetrica()
        }

    fun initAppMetrica() {
        val config =
            AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withCrashReporting(true)
                .withLocationTracking(true).build()
        AppMetrica.activate(applicationContext, config)
        // Activity auto tracking is given the Application so it can follow activity lifecycles
        // from this point on.
        AppMetrica.enableActivityAutoTracking(this)
    }

    fun initLibraries() {
        FirebaseApp.initializeApp(this)
        // Collection is switched on at every start, whatever runtime setting an earlier run left
        // behind.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    fun initDeviceId() {
        GalvenorManager.initialize(this)
        // The device UUID is requested and stored only when Galvenor reports itself enabled;
        // otherwise credentialStore keeps whatever it held before.
        if (GalvenorManager.isEnabled()) {
            // The callback may arrive later; it writes into credentialStore, which injection has
            // already filled.
            GalvenorSdk.subscribeDeviceUuid { deviceUuid: String ->
                credentialStore.setDeviceUuid(deviceUuid)
            }
        }
    }

    /**
     * Run once notifications are allowed: the push tokens go to the backend again with the new
     * notifications flag.
     */
    fun initNotifications() {
        // A one-time request with no constraints; each call enqueues a separate run, so calling
        // this twice sends the tokens twice.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(SendPushTokenWorker::class.java))
    }

    fun setupGalvenor() {
        GalvenorManager.initSdk(this)
    }

    fun initMapKit() {
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
    }

    fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
            .let {
                // Either permission is enough; the coarse check runs only when fine location is
                // not granted, because the || stops at the first true.
                it == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).let { coarseLocationIT ->
                        coarseLocationIT == PackageManager.PERMISSION_GRANTED
                    }
            }

    internal fun areNotificationsEnabled(): Boolean {
        // Uses the same rule as hasNoBlockedChannels, with the compat manager for this
        // application.
        return hasNoBlockedChannels(NotificationManagerCompat.from(this@ObterelApplication))
    }

    fun createNotificationChannel(context: Context) {
        val id: String = context.getString(R.string.higher_priority_channel_id)
        val name: String = context.getString(R.string.higher_priority_channel_name)
        // This runs on every start; for an id that already exists the platform updates the name
        // but keeps any importance the user has changed, so IMPORTANCE_HIGH applies only on first
        // creation.
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun subscribePushTokens() =
        pushTokenProviders.forEach { provider ->
            provider.requestToken(this).subscribeBy(
                { ignoreError(it) },
                { savePushToken(this, provider, it) }
            ).addTo(disposables)
        }

    /**
     * Installed as the global error handler in onCreate: each error is printed and also passed to
     * Crashlytics.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) = logError(error)

        private fun logError(error: Throwable) {
            // println writes to standard output, which Android routes to logcat.
            println(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
