/*
 * Hosted screens take the component through HasComponent and navigate with router, whose commands
 * reach the navigator set in holder.
 */
package mvp

import com.github.terrakok.cicerone.NavigatorHolder
import di.HasComponent
import navigation.AppRouter

/**
 * A screen that hosts other screens in its own container: it gives them its component and owns the
 * router and navigator holder of that container.
 */
interface MvpViewHost<C> : HasComponent<C> {
    val holder: NavigatorHolder
    val router: AppRouter
}
