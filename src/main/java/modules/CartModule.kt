/*
 * Every CartModule builds its own Cicerone around a fresh AppRouter. The router and the holder it
 * returns therefore belong to one host and are never shared with another.
 */
package modules

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import navigation.AppRouter
import navigation.LoginHolder

/**
 * The navigation of a host screen's own container: one router and the holder of its navigator,
 * made per host.
 */
class CartModule(val fragment: Fragment) {
    private val cicerone = Cicerone.create(AppRouter())

    fun provideAppRouter(): AppRouter = cicerone.router

    /**
     * Commands sent to the router from provideAppRouter reach whatever navigator is set in this
     * holder.
     */
    fun provideLoginHolder(): LoginHolder = cicerone.getNavigatorHolder()
}
