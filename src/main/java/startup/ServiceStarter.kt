/*
 * Calls each service in list order; bootstrap and start are independent calls, and a throwing
 * service stops the rest of that loop.
 */
package startup

/**
 * Bootstraps and starts the registered services
 */
class ServiceStarter(
    private val _bootstrapServices: List<BootstrapService>,
    private val _startableServices: List<StartableService>,
) {
    fun bootstrap() {
        _bootstrapServices.forEach { service ->
            service.bootstrap()
        }
    }

    fun start() {
        _startableServices.forEach { service ->
            service.start()
        }
    }
}
