// Stand-in for DataTransport's TransportContext.
package events

class TransportContext(val backendName: String?)
