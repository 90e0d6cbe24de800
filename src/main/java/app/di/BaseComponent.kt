/*
 * Declares injection for the base activity, the base bottom sheet and both base fragment classes,
 * and hands out the shared AppRouter.
 */
package app.di

import navigation.AppRouter
import app.view.base.BaseFragment
import app.view.base.BaseFragment2
import ru.obterel.android.view.base.BaseActivity
import ru.obterel.android.view.base.BaseBottomSheet

interface BaseComponent {
    fun inject(activity: BaseActivity)
    fun inject(bottomSheet: BaseBottomSheet)
    fun inject(fragment: BaseFragment)
    fun inject(fragment: BaseFragment2)

    fun getRouter(): AppRouter
}
