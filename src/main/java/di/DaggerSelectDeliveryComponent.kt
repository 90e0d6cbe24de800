package di

import app.cart2.CartByIdUseCase
import app.cart2.GetCartUseCase
import app.cart2.LoadCartById
import app.cart2.RemoveCartItems
import app.di.AppComponent
import app.di.BaseComponent
import app.di.SelectDeliveryComponent
import app.mapper.CityAreaMapper
import modules.CartModule
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment
import ru.obterel.android.feature.address.SelectDeliveryFlowPresenter
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsDialog
import ru.obterel.android.feature.cart.details.dialogs.change_ingredients.ChangeIngredientsPresenter
import usecase.DeliveryOptionsUseCase

/**
 * SelectDeliveryComponent written out as Dagger would generate it: the flow's own container router
 * and navigator holder come from its module, the activity's router from the parent component, and
 * the presenters are built from the application component (the argument) with fresh use cases.
 */
class DaggerSelectDeliveryComponent private constructor(
    private val parentComponent: BaseComponent,
    private val app: AppComponent,
    module: CartModule,
) : SelectDeliveryComponent {
    private val router = module.provideAppRouter()
    private val holder = module.provideLoginHolder()

    override fun inject(fragment: SelectDeliveryFlowFragment) {
        fragment.presenter = SelectDeliveryFlowPresenter(deliveryOptionsUseCase())
        fragment.appCache = app.getAppCache()
        fragment.router = router
        fragment.holder = holder
    }

    override fun inject(fragment: SelectCityFragment) {
        fragment.router = router
        fragment.presenter = selectCityPresenter()
    }

    override fun inject(fragment: SelectAddressOnMapFragment) {
        fragment.router = router
        fragment.appRouter = parentComponent.getRouter()
    }

    override fun inject(dialog: SelectDeliverySearchDialog) {
        dialog.presenter = SelectDeliverySearchPresenter(app.getGeoRepository(), app.getCityRepository())
    }

    override fun inject(dialog: ChangeIngredientsDialog) {
        dialog.presenter = ChangeIngredientsPresenter(GetCartUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), RemoveCartItems(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()), CartByIdUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))
    }

    override fun inject(dialog: SelectCityDialog) {
        dialog.presenter = selectCityPresenter()
        dialog.router = router
    }

    private fun deliveryOptionsUseCase() = DeliveryOptionsUseCase(app.getCityRepository(), app.getIoScheduler(), app.getMainScheduler())

    private fun selectCityPresenter() = SelectCityPresenter(deliveryOptionsUseCase(), CityAreaMapper(), LoadCartById(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()))

    class Builder internal constructor() {
        private var parentComponent: BaseComponent? = null
        private var argument: AppComponent? = null
        private var cartModule: CartModule? = null

        fun parentComponent(parentComponent: BaseComponent) = apply { this.parentComponent = parentComponent }

        fun argument(argument: AppComponent?) = apply { this.argument = argument }

        fun cartModule(cartModule: CartModule) = apply { this.cartModule = cartModule }

        fun build(): SelectDeliveryComponent = DaggerSelectDeliveryComponent(
            checkNotNull(parentComponent) { "BaseComponent must be set" },
            checkNotNull(argument) { "AppComponent must be set" },
            checkNotNull(cartModule) { "CartModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
