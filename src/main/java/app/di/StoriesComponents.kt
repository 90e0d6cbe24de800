/*
 * Collects three dependencies through a builder and hands them to DaggerBranoNexComponent's
 * builder to produce a StoriesComponent.
 */
package app.di

import di.DaggerBranoNexComponent
import modules.CartModule

/**
 * The stories host's component under the builder names its screen calls: the screen component
 * (which injects the stories screens) with the host's own container router and navigator holder.
 */
object StoriesComponents {

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var parentComponent: BaseComponent? = null
        private var module: CartModule? = null

        /**
         * activityScope supplies the AppComponent and appComponent supplies the BaseComponent; a
         * null AppComponent is accepted here but fails at build.
         */
        fun activityScope(appComponent: AppComponent?) = apply { this.appComponent = appComponent }

        fun appComponent(parentComponent: BaseComponent) = apply { this.parentComponent = parentComponent }

        fun cartModule(module: CartModule) = apply { this.module = module }

        /**
         * All three setters must run first; each missing value makes build throw
         * IllegalStateException with its message.
         */
        fun build(): StoriesComponent = DaggerBranoNexComponent.builder()
            .appComponent(checkNotNull(appComponent) { "AppComponent must be set" })
            .parentComponent(checkNotNull(parentComponent) { "BaseComponent must be set" })
            .module(checkNotNull(module) { "CartModule must be set" })
            .build()
    }

    @JvmStatic
    fun newBuilder(): Builder = Builder()
}
