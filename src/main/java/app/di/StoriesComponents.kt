package app.di

import bonus.screen.PromoPageFragment
import domain.GetBannersByPromoPageIdUseCase
import mapping.BannerMapper
import modules.CartModule
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.catalog.stories.BannerNewPresenter
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.catalog.stories.BannersPagerPresenter
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoPresenter
import usecase.GetUserBrivoNoUseCase

/**
 * StoriesComponent written out as Dagger would generate it: the host's own container router and
 * navigator holder come from its module, the activity's router from the activity component, and
 * the presenters are built from the application component's repositories with fresh use cases.
 */
class StoriesComponents private constructor(
    private val app: AppComponent,
    private val parentComponent: BaseComponent,
    module: CartModule,
) : StoriesComponent {
    private val router = module.provideAppRouter()
    private val holder = module.provideLoginHolder()

    override fun inject(fragment: BannerPagerFragment) {
        fragment.presenter = BannersPagerPresenter()
        fragment.router = router
    }

    override fun inject(fragment: BannerFragment) {
        fragment.presenter = BannerNewPresenter(app.getAppCache(), app.getCredentialStore(), GetBannersByPromoPageIdUseCase(app.getPromoRepository(), app.getIoScheduler(), app.getMainScheduler()), BannerMapper())
        fragment.appRouter = parentComponent.getRouter()
    }

    override fun inject(fragment: UserBrivoNoFragment) {
        fragment.analyticsUtility = app.getConfigurableReporter()
        fragment.presenter = UserBrivoNoPresenter(GetUserBrivoNoUseCase(app.getUserRepository()))
    }

    override fun inject(fragment: PromoPageFragment) {
        fragment.holder = holder
        fragment.router = router
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var parentComponent: BaseComponent? = null
        private var module: CartModule? = null

        fun activityScope(appComponent: AppComponent?) = apply { this.appComponent = appComponent }

        fun appComponent(parentComponent: BaseComponent) = apply { this.parentComponent = parentComponent }

        fun cartModule(module: CartModule) = apply { this.module = module }

        fun build(): StoriesComponent = StoriesComponents(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(parentComponent) { "BaseComponent must be set" },
            checkNotNull(module) { "CartModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
