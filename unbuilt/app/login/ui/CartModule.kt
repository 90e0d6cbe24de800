package app.login.ui

import app.di.AppComponent
import app.view.base.BaseFragment
import com.github.terrakok.cicerone.Cicerone
import navigation.AppRouter
import ru.obterel.android.view.base.BaseActivity

/**
 * The login flow's navigation, inside the flow fragment's container, and the app's repositories
 * reached through the fragment's activity.
 */
class CartModule(val fragment: BaseFragment) {
    private val cicerone = Cicerone.create(AppRouter())

    fun provideRouter(): AppRouter = cicerone.router

    fun provideHolder(): LoginHolder = LoginHolder(cicerone.getNavigatorHolder())

    fun provideAppComponent(): AppComponent = (fragment.requireActivity() as BaseActivity).createAppComponent()
}
