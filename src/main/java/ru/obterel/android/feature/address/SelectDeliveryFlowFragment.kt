/*
 * Hosts the delivery setup flow and decides where it starts. On first creation it builds its own
 * Dagger component and injects itself. It then jumps straight to the main tabs when AppCache
 * already holds a chosen city, or otherwise asks the presenter to load delivery options. The
 * presenter answers through the PromoEventView callbacks, which replace the root screen with
 * either the main tabs or the city picker. The component is also exposed through HasComponent, so
 * screens shown inside this flow can inject from it.
 */
package ru.obterel.android.feature.address

import android.os.Bundle
import androidx.core.view.isVisible
import app.view.base.BaseFragment
import app.view.base.viewBinding
import di.HasComponent
import di.DaggerSelectDeliveryComponent
import app.di.SelectDeliveryComponent
import javax.inject.Inject
import modules.CartModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.AppRouter
import navigation.LoginHolder
import promo.view.PromoEventView
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.databinding.FragmentSelectDeliveryFlowBinding
import app.navigation.Screens

class SelectDeliveryFlowFragment : BaseFragment(), HasComponent<SelectDeliveryComponent>, PromoEventView {

    private var component: SelectDeliveryComponent? = null

    @Inject
    @InjectPresenter
    lateinit var presenter: SelectDeliveryFlowPresenter

    @Inject
    lateinit var appCache: AppCache

    @Inject
    override lateinit var router: AppRouter

    @Inject
    override lateinit var holder: LoginHolder

    private val binding by viewBinding(FragmentSelectDeliveryFlowBinding::bind)

    /**
     * The component inherits the app component and the activity scope, and CartModule receives
     * this fragment.
     */
    private fun initComponent() {
        component = DaggerSelectDeliveryComponent.builder()
            .parentComponent(this.getAppComponent())
            .argument(this.getActivityScope())
            .cartModule(CartModule(fragment = this))
            .build()
    }

    @ProvidePresenter
    fun providePresenter(): SelectDeliveryFlowPresenter {
        return presenter
    }

    /**
     * Throws if called before onCreate has built the component.
     */
    override fun getComponent(): SelectDeliveryComponent {
        return component!!
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding.loadingView.root.isVisible = isRefreshing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because providePresenter returns the injected
        // field, and the presenter is requested while the fragment is created.
        initComponent()
        component!!.inject(this)
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so a restored flow does not navigate or reload a second time.
        if (savedInstanceState == null) {
            if (appCache.isCityChosen()) {
                showPromoEventsEnd()
            } else {
                presenter.load()
            }
        }
    }


    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun showPromoEventsEnd() {
        val canBack = requireArguments().getBoolean("ru.cybernevod.sushisell.extra.NAVIGATION.CAN_BACK")
        rootRouter.newRootScreen(Screens.mainTabsScreen())
    }

    /**
     * The null argument opens the picker with no city preselected.
     */
    override fun showPromoEventsStart() {
        router.newRootScreen(Screens.selectCityScreen(null))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_select_delivery_flow
    }

    companion object {
        fun newInstance(canBack: Boolean): SelectDeliveryFlowFragment {
            return SelectDeliveryFlowFragment().apply {
                arguments =
                    Bundle().apply { putBoolean("ru.cybernevod.sushisell.extra.NAVIGATION.CAN_BACK", canBack) }
            }
        }
    }

}
