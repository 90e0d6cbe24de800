/*
 * Declares injection for the Firebase messaging service. Its Factory builds the component on top
 * of an existing AppComponent plus a ServiceModule.
 */
package app.di

import modules.ServiceModule
import ru.obterel.android.push.firebase.FireBaseMessagingService

interface ServiceComponent {
    fun inject(fireBaseMessagingService: FireBaseMessagingService)

    interface Factory {
        fun create(
                base: AppComponent,
                appServiceModule: ServiceModule
        ): ServiceComponent
    }
}
