// Stand-in for DataTransport's EventInternal.
package events

class EventPayload
