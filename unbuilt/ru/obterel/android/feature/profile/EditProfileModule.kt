package ru.obterel.android.feature.profile

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

/** The profile flow's own navigation, inside its container: one router and its holder. */
class EditProfileModule(val fragment: EditProfileFlowFragment) {
    private val cicerone = Cicerone.create()

    fun provideRouter(): Router = cicerone.router

    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
