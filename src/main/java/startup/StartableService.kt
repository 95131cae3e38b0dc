package startup

/**
 * A service that ServiceStarter starts.
 */
interface StartableService {
    fun start()
}
