/*
 * Creates a Cicerone together with the module, so each module instance has its own router and
 * navigator holder, separate from the activity's.
 */
package ru.obterel.android.feature.profile

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder

/** The profile flow's own navigator holder, for the screens in its container. */
class EditProfileModule(val fragment: EditProfileFlowFragment) {
    private val cicerone = Cicerone.create()

    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
