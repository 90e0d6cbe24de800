/*
 * Adapts a three-value builder onto the builder of DaggerBranoNexComponent. The setters only store
 * the parent component, the application component and the cart module, and build() hands all three
 * on, so every setter must be called before build().
 */
package di

import app.di.AppComponent
import app.di.BaseComponent
import app.di.SelectDeliveryComponent
import modules.CartModule

/**
 * The delivery choice flow's component under the builder names its screen calls: the screen
 * component (which injects the flow's screens) with the flow's own container router and navigator
 * holder; the argument is the application component.
 */
object DaggerSelectDeliveryComponent {

    class Builder internal constructor() {
        private var parentComponent: BaseComponent? = null
        private var argument: AppComponent? = null
        private var cartModule: CartModule? = null

        fun parentComponent(parentComponent: BaseComponent) = apply { this.parentComponent = parentComponent }

        fun argument(argument: AppComponent?) = apply { this.argument = argument }

        fun cartModule(cartModule: CartModule) = apply { this.cartModule = cartModule }

        /**
         * checkNotNull throws IllegalStateException with the given message for any value never
         * set, so a missed setter fails here, before the delegate builder runs.
         */
        fun build(): SelectDeliveryComponent = DaggerBranoNexComponent.builder()
            .appComponent(checkNotNull(argument) { "AppComponent must be set" })
            .parentComponent(checkNotNull(parentComponent) { "BaseComponent must be set" })
            .module(checkNotNull(cartModule) { "CartModule must be set" })
            .build()
    }

    @JvmStatic
    fun builder(): Builder = Builder()
}
