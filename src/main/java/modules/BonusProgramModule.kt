package modules

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import navigation.AppRouter

/**
 * The navigation of a host screen's own container: one router and its navigator holder, made per
 * host.
 */
class BonusProgramModule(val host: Fragment) {
    private val cicerone = Cicerone.create(AppRouter())

    fun provideRouter(): AppRouter = cicerone.router

    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
