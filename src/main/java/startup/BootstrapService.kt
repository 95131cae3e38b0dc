package startup

/**
 * A service that ServiceStarter bootstraps before any service starts.
 */
interface BootstrapService {
    fun bootstrap()
}
