/*
 * Hosts the login-from-cart flow as a child screen and reacts when the SMS step posts its result.
 * onCreate builds and injects the Dagger component, opens the root login screen on first creation,
 * and registers a listener. That listener routes by the screen argument and then reports a
 * successful login to analytics. Every argument and result key is a string literal that must match
 * across newInstance, onCreate and the SMS step.
 */
package app.login.ui

import analytics.events.AuthorizationType
import analytics.events.ConfigurableReporter
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import auth.LoginType
import app.view.base.BaseFragment
import di.HasComponent
import app.di.LoginComponent
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.navigation.Screens
import modules.CartModule
import navigation.AppRouter
import navigation.LoginHolder
import ru.obterel.android.feature.launch.LaunchFragment

class SmsFragment2 : BaseFragment(), HasComponent<LoginComponent> {

    override fun dispatchTouchEvent(event: MotionEvent) {
        return
    }

    @Inject
    override lateinit var holder: LoginHolder

    @Inject
    override lateinit var router: AppRouter

    @Inject
    lateinit var analyticsUtility: ConfigurableReporter

    private var component: LoginComponent? = null

    /**
     * Needs an activity scope, because each !! throws a NullPointerException without one. It runs
     * before super.onCreate, so the injected fields are set first.
     */
    private fun initComponent() {

        component = DaggerLoginComponent.builder()
            .credentialStore(getActivityScope()!!.getCredentialStore())
            .cache(getActivityScope()!!.getAppCache())
            .cartModule(CartModule(this))
            .build()

        component!!.inject(this)
    }

    /**
     * Throws until initComponent has run in onCreate, because component stays null before that.
     */
    override fun getComponent(): LoginComponent {
        return component!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)

        // Runs only on first creation, so a restored fragment keeps its child stack. withAnimation
        // is true only when the source argument equals LaunchFragment's canonical name; a missing
        // argument gives an empty string and false.
        if (savedInstanceState == null) {
            router.newRootScreen(
                Screens.loginFromCartScreen(
                    showNavBar = requireArguments().getBoolean("ru.cybernevod.sushisell.extra.ARG_SHOW_NAV_BAR", true),
                    canSkip = requireArguments().getBoolean("ru.cybernevod.sushisell.extra.ARG_CAN_SKIP", false),
                    withAnimation = requireArguments().getString("ru.cybernevod.sushisell.extra.ARG_SOURCE_SCREEN", "") == LaunchFragment::class.java.canonicalName
                )
            )
        }

        // Once the SMS step reports back, continue to the screen this flow was opened for
        childFragmentManager.setFragmentResultListener(
            "ru.cybernevod.sushisell.SmsFragment.REQUEST_KEY",
            this,
            { _, bundle ->
            println("setFragmentResultListener SmsFragment")

            // A missing screen argument yields an empty string and falls to the else branch, which
            // hands that value back to the parent as a fragment result and exits.
            val tabConst = requireArguments().getString("ru.cybernevod.sushisell.LoginFlowFragment.ARG_SCREEN", "")

            when(tabConst) {
                "main" -> rootRouter.navigateTo(Screens.mainTabsScreen())
                "delivery" -> rootRouter.navigateTo(Screens.selectDeliveryScreen())
                "banners" -> {
                    rootRouter.navigateTo(Screens.mainTabsScreen())
                    // Order matters here: replaceWith acts only after the main tabs have been
                    // opened.
                    rootRouter.replaceWith(Screens.bannerPagerScreen(null, null, null))
                }
                else -> {
                    setFragmentResult(
                        "ru.cybernevod.sushisell.LoginFlowFragment.REQUEST_KEY",
                        bundleOf("ru.cybernevod.sushisell.LoginFlowFragment.ARG_SCREEN" to tabConst)
                    )
                    rootRouter.exit()
                }
            }

            handleSmsResult(bundle)
        })
    }

    fun handleSmsResult(smsFragmentResultBundle: Bundle) {
        // A missing flag defaults to true, so a bundle without it reports nothing.
        val isSkipped =
            smsFragmentResultBundle.getBoolean("ru.cybernevod.sushisell.SmsFragment.RESULT_IS_SKIPPED", true)

        if (isSkipped) {
            return
        }

        val source = requireArguments().getString("ru.cybernevod.sushisell.extra.ARG_SOURCE_SCREEN", "")

        // An absent type stays null and is reported as PHONE by mapLoginType, and a malformed JSON
        // string makes decodeFromString throw.
        val loginType  = smsFragmentResultBundle.getString("ru.cybernevod.sushisell.SmsFragment.RESULT_LOGIN_TYPE")
            ?.let { Json.decodeFromString<LoginType>(it) }

        val phone = smsFragmentResultBundle.getString("ru.cybernevod.sushisell.SmsFragment.RESULT_PHONE", "")


        // Bundle.getString with a default returns that default for a missing or null value, so the
        // !! on source and phone never fires.
        analyticsUtility.reportLoginSuccess(
            typeAuthorization = mapLoginType(loginType),
            sourceScreenName = source!!,
            mobilePhone = phone!!
        )
    }

    /**
     * Sms, WhatsApp, WhatsAppSms and Telegram each map to their own value; Phone, Other, any other
     * type and null all become PHONE.
     */
    fun mapLoginType(loginType: LoginType?): AuthorizationType {
        return when (loginType) {
            is LoginType.Sms -> AuthorizationType.SMS
            is LoginType.WhatsApp -> AuthorizationType.WHATSAPP
            is LoginType.WhatsAppSms -> AuthorizationType.WHATSAPP_SMS
            is LoginType.Telegram -> AuthorizationType.TELEGRAM
            is LoginType.Phone -> AuthorizationType.PHONE
            else -> AuthorizationType.PHONE
        }
    }

    companion object {

        /**
         * Stores the arguments under the keys that onCreate and the result listener read back, and
         * screen selects the route taken after the SMS step.
         */
        fun newInstance(
            screen: String,
            showNavBar: Boolean,
            canSkip: Boolean,
            sourceScreen: String,
        ): SmsFragment2 {
            val bundle = Bundle().apply {
                putString("ru.cybernevod.sushisell.LoginFlowFragment.ARG_SCREEN", screen)
                putBoolean("ru.cybernevod.sushisell.extra.ARG_SHOW_NAV_BAR", showNavBar)
                putBoolean("ru.cybernevod.sushisell.extra.ARG_CAN_SKIP", canSkip)
                putString("ru.cybernevod.sushisell.extra.ARG_SOURCE_SCREEN", sourceScreen)
            }
            return SmsFragment2().apply {
                arguments = bundle
            }
        }
    }
}
