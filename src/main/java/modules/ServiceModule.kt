package modules

import android.app.Service

/**
 * The service a service component is built for.
 */
class ServiceModule(val service: Service)
