/*
 * Wires the profile flow fragment by hand. The Builder collects the three parents, build checks
 * that each was given, and inject fills the fragment's fields in a fixed order. Every inject
 * creates a new ViewModelFactory and a new presenter with its own use case instances. Only the
 * repositories and schedulers returned by the app component are shared.
 */
package ru.obterel.android.feature.profile

import app.cart.settings.ServerDateLoader
import app.di.AppComponent
import app.di.BaseComponent
import app.domain.usecase.DeleteUserProfileUseCase
import app.domain.usecase.GetUserFromLocalUseCase
import app.domain.usecase.LogoutUserUseCase
import app.domain.usecase.UpdateUserProfileUseCase
import app.error.ErrorStateViewModel
import javax.inject.Provider
import mapper.UserMapper
import usecase.GetSettingsUseCase
import viewmodel.ViewModelFactory

/**
 * EditProfileComponent written out as Dagger would generate it: the base fragment's fields and the
 * router (the activity's, so closing the profile leaves it) come from the activity component, the
 * flow's own navigator holder from its module, and the presenter is built from the app component's
 * repositories with fresh use cases.
 */
class DaggerEditProfileComponent private constructor(
    private val appComponent: AppComponent,
    private val activityComponent: BaseComponent,
    private val editProfileModule: EditProfileModule,
) : EditProfileComponent {

    override fun inject(fragment: EditProfileFlowFragment) {
        // Runs first. If it sets any of the fields below, the assignments that follow replace
        // those values.
        activityComponent.inject(fragment)
        fragment.holder = editProfileModule.provideNavigatorHolder()
        fragment.router = activityComponent.getRouter()
        // The factory knows only ErrorStateViewModel, and each Provider call creates a new one
        // with the app's connection manager.
        fragment.viewModelFactory = ViewModelFactory(
            mapOf(ErrorStateViewModel::class.java to Provider { ErrorStateViewModel(appComponent.getConnectionManager()) })
        )
        fragment.presenter = createEditProfilePresenter()
    }

    private fun createEditProfilePresenter(): EditProfilePresenter {
        val users = appComponent.getUserRepository()
        val settings = appComponent.getSettingsRepository()
        // Every use case gets both the io and the main scheduler; ServerDateLoader gets only io.
        val io = appComponent.getIoScheduler()
        val main = appComponent.getMainScheduler()
        return EditProfilePresenter(
            UserMapper(),
            GetUserFromLocalUseCase(users, io, main),
            UpdateUserProfileUseCase(users, io, main),
            LogoutUserUseCase(users, io, main),
            DeleteUserProfileUseCase(users, io, main),
            GetSettingsUseCase(settings, io, main),
            ServerDateLoader(settings, io),
        )
    }

    /**
     * The constructor is internal, so code outside this module gets a Builder only through
     * builder().
     */
    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var activityComponent: BaseComponent? = null
        private var editProfileModule: EditProfileModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun activityComponent(activityComponent: BaseComponent) = apply { this.activityComponent = activityComponent }

        fun editProfileModule(editProfileModule: EditProfileModule) = apply { this.editProfileModule = editProfileModule }

        /**
         * Throws IllegalStateException naming the missing part when any of the three setters was
         * skipped.
         */
        fun build(): EditProfileComponent = DaggerEditProfileComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(activityComponent) { "BaseComponent must be set" },
            checkNotNull(editProfileModule) { "EditProfileModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
