/*
 * Hosts the app's single fragment container and decides its root screen. A fresh start sets the
 * root to the screen a push asks for, or else to the launch screen. A later push intent replaces
 * the root. pushScreen turns the string and int extras into MainTabsFragment arguments. The
 * activity also builds and exposes the Dagger component for its screens.
 */
package ru.obterel.android

import android.content.Intent
import android.os.Bundle
import app.navigation.Screens
import com.github.terrakok.cicerone.androidx.FragmentScreen
import di.BranoNexComponent
import di.DaggerBranoNexComponent
import di.HasComponent
import ru.obterel.android.view.base.BaseActivity

/**
 * The launcher: opens the launch screen, which routes on to the app. Pushes open it with a
 * navigation action and its ids in the extras.
 */
class MainActivity : BaseActivity(), HasComponent<BranoNexComponent> {

    /** The component of the screens in the activity's container. */
    private val screenComponent by lazy {
        // Built on first access, so the base activity's component must exist by then. Later calls
        // return the same instance.
        DaggerBranoNexComponent.builder().appComponent(createAppComponent()).parentComponent(activityComponent).build()
    }

    override fun getComponent(): BranoNexComponent = screenComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the screens, so the root is set only on a
        // fresh start. Setting it again would wipe the restored stack.
        if (savedInstanceState == null) {
            mainRouter.newRootScreen(pushScreen(intent) ?: Screens.launchScreen())
        }
    }

    /** A push tapped while the app runs brings its intent here (the push's flags reuse this activity). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes later getIntent calls see the push rather than the intent that first launched the
        // activity.
        setIntent(intent)
        // A plain launch intent leaves the current stack untouched.
        pushScreen(intent)?.let(mainRouter::newRootScreen)
    }

    /**
     * The main tabs with what a push asks them to open: its action and the order, category and
     * product ids or the feedback it carries (the extras PushHandler writes). None for a plain
     * launch.
     */
    private fun pushScreen(intent: Intent): FragmentScreen? {
        val action = NavigationAction.fromAction(intent.getStringExtra("action"))
        // An absent action, an unknown action and app_launch all mean no push screen.
        if (action == null || action == NavigationAction.APP_LAUNCH) return null
        return FragmentScreen {
            // Ids missing from the extras arrive as Int.MIN_VALUE. For example, a show_category
            // push without product_id gives the product id Int.MIN_VALUE.
            MainTabsFragment.newInstance(
                action,
                intent.getIntExtra("order_id", Int.MIN_VALUE),
                intent.getIntExtra("category_id", Int.MIN_VALUE),
                intent.getIntExtra("product_id", Int.MIN_VALUE),
                intent.getBundleExtra("ru.cybernevod.sushisell.extra.NAVIGATION.FEEDBACK_PUSH"),
                false,
            )
        }
    }

    /** What a push asks to open, by the code it carries. */
    enum class NavigationAction(val action: String) {
        APP_LAUNCH("app_launch"),
        BONUS_CARD("bonus_card"),
        SCORE_ORDER("score_order"),
        SHOW_CART("show_cart"),
        SHOW_CATEGORY("show_category"),
        SHOW_CHAT("show_chat"),
        SHOW_ORDER("show_order"),
        SHOW_PRODUCT("show_product"),
        SHOW_PUSH_FEEDBACK("show_push_feedback");

        fun code() = action

        companion object {
            /**
             * Finds the entry by exact string match. Null or an unknown code gives null.
             */
            fun fromAction(action: String?) = values().find { it.action == action }

            /**
             * Does the same lookup as fromAction.
             */
            fun fromCode(code: String?) = fromAction(code)
        }
    }

    /**
     * Holds the same codes as NavigationAction, minus bonus_card and show_cart. fromValue looks
     * them up by exact match and returns null when none fits.
     */
    enum class NavigationTypes(val value: String) {
        APP_LAUNCH("app_launch"),
        SCORE_ORDER("score_order"),
        SHOW_CATEGORY("show_category"),
        SHOW_CHAT("show_chat"),
        SHOW_ORDER("show_order"),
        SHOW_PRODUCT("show_product"),
        SHOW_PUSH_FEEDBACK("show_push_feedback");

        companion object {
            fun fromValue(value: String?) = values().find { it.value == value }
        }
    }

    /**
     * The only start action, and the only one AppScreens.mainScreen turns into a navigation
     * action.
     */
    enum class StartAction { SHOW_ORDER }
}
