// Stand-in for DataTransport's TransportBackend.
package delivery

import events.EventPayload

class BackendImpl {
    fun decorate(event: EventPayload?) = event
}
