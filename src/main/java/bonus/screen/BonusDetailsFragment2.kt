/*
 * Hosts the bonus details flow: onCreate first builds a MainComponent from the activity scope, the
 * app component and a CartModule bound to this fragment, and injects router and holder. Then, on
 * first creation only, it reads the after-registration flag that newInstance packed into the
 * arguments and passes the bonus details screen built from it to router.newRootScreen.
 */
package bonus.screen

import navigation.AppRouter
import navigation.LoginHolder
import di.HasComponent
import modules.CartModule
import android.os.Bundle
import androidx.core.os.bundleOf
import app.view.base.BaseFragment
import di.DaggerBranoNexComponent
import app.di.MainComponent
import app.navigation.Screens

class BonusDetailsFragment2 : BaseFragment(), HasComponent<MainComponent> {

    override lateinit var router: AppRouter
    override lateinit var holder: LoginHolder
    private var diComponent: MainComponent? = null

    /**
     * Throws NullPointerException if asked for before onCreate has run initComponent.
     */
    override fun getComponent(): MainComponent = diComponent!!

    private fun initComponent() {
        diComponent = DaggerBranoNexComponent.builder()
            .appComponent(getActivityScope()!!)
            .parentComponent(getAppComponent())
            .module(CartModule(this))
            .build()
        diComponent!!.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        // Skipped when state is restored, so the root screen is not set again on recreation.
        if (savedInstanceState == null) {
            val doBackOnExit = requireArguments().getBoolean("ru.cybernevod.sushisell.ARG_BONUS_DETAILS")
            router.newRootScreen(Screens.bonusDetailsScreen(doBackOnExit))
        }
    }

    companion object {
        fun newInstance(isAfterRegistration: Boolean) = BonusDetailsFragment2().apply {
            arguments = bundleOf(
                "ru.cybernevod.sushisell.ARG_BONUS_DETAILS" to isAfterRegistration
            )
        }
    }
}
