/*
 * Injects the login flow's fragments and dialog by hand, pulling routers and the login holder from
 * the cart module and everything else from the host activity. Every inject first lets the activity
 * component fill the target, then assigns its own fields, so these values are the ones the target
 * keeps. Lazy fields are created once per component, while the activity component is looked up on
 * each call, so the fragment must be attached whenever any inject runs.
 */
package app.login.ui

import modules.CartModule
import app.di.LoginComponent
import app.error.ErrorStateViewModel
import credentials.CredentialStore
import javax.inject.Provider
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.common.agreement.AgreementDialog
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.login.LoginFromCartPresenter
import ru.obterel.android.feature.login.sms.SmsCodePresenter
import ru.obterel.android.feature.login.sms.SmsFragment
import ru.obterel.android.view.base.BaseActivity
import viewmodel.ViewModelFactory

/**
 * LoginComponent written out as Dagger would generate it: the login flow's screens take the flow's
 * router from the module (its holder goes to the flow fragment), the activity's router as their
 * second one, and presenters built on the app's user repository.
 */
class DaggerLoginComponent private constructor(
    private val credentialStore: CredentialStore,
    private val cache: AppCache,
    private val cartModule: CartModule,
) : LoginComponent {

    private val router by lazy { cartModule.provideAppRouter() }

    private val holder by lazy { cartModule.provideLoginHolder() }

    /**
     * Built on first use from the fragment's activity, which must be a BaseActivity;
     * requireActivity throws if the fragment is detached.
     */
    private val appComponent by lazy { (cartModule.fragment.requireActivity() as BaseActivity).createAppComponent() }

    private fun activityComponent() = (cartModule.fragment.requireActivity() as BaseActivity).activityComponent

    override fun inject(fragment: LoginFromCartFragment) {
        activityComponent().inject(fragment)
        fragment.router = router
        fragment.secondaryRouter = activityComponent().getRouter()
        fragment.appCache = cache
        // Each request for ErrorStateViewModel runs the Provider, which builds a new one over the
        // app's connection manager.
        fragment.viewModelFactory = ViewModelFactory(
            mapOf(ErrorStateViewModel::class.java to Provider { ErrorStateViewModel(appComponent.getConnectionManager()) })
        )
        // A new presenter for each inject call, built over the app's user repository.
        fragment.presenter = LoginFromCartPresenter(appComponent.getUserRepository())
    }

    override fun inject(fragment: SmsFragment) {
        activityComponent().inject(fragment)
        fragment.router = router
        fragment.presenter = SmsCodePresenter(appComponent.getUserRepository())
    }

    /**
     * Gets the login holder as well as the router, plus the app's configurable reporter.
     */
    override fun inject(activity: SmsFragment2) {
        activityComponent().inject(activity)
        activity.holder = holder
        activity.router = router
        activity.analyticsUtility = appComponent.getConfigurableReporter()
    }

    /** The agreement dialog loads its page itself, and its base sheet fills its own fields. */
    override fun inject(dialog: AgreementDialog) = Unit

    class Builder internal constructor() {
        private var credentialStore: CredentialStore? = null
        private var cache: AppCache? = null
        private var cartModule: CartModule? = null

        fun credentialStore(credentialStore: CredentialStore) = apply { this.credentialStore = credentialStore }

        fun cache(cache: AppCache) = apply { this.cache = cache }

        fun cartModule(cartModule: CartModule) = apply { this.cartModule = cartModule }

        /**
         * All three setters must run first; a missing one makes build throw IllegalStateException
         * naming it.
         */
        fun build(): LoginComponent = DaggerLoginComponent(
            checkNotNull(credentialStore) { "CredentialStore must be set" },
            checkNotNull(cache) { "AppCache must be set" },
            checkNotNull(cartModule) { "CartModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
