// Stand-in for DataTransport's DefaultScheduler: its private logger, backend registry and guard.
package transport

import java.util.logging.Logger

class EventScheduler(val backendRegistry: Map<String?, Any?>, val guard: Any?) {
    companion object {
        val LOGGER: Logger = Logger.getLogger("DefaultScheduler")
    }
}
