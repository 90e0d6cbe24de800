/*
 * Builds one Cicerone with a fresh AppRouter for each instance. provideRouter and
 * provideNavigatorHolder return the same pair on every call, so commands sent to the router reach
 * the navigator set in the holder.
 */
package modules

import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import navigation.AppRouter

/**
 * The activity's navigation: one router and the holder its navigator is set in, made per activity.
 */
class ComponentModule(val activity: FragmentActivity) {
    private val cicerone = Cicerone.create(AppRouter())

    fun provideRouter(): AppRouter = cicerone.router

    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
