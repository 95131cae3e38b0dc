// Stand-in for Compose UI's PointerInputChangeEventProducer.PointerInputData (private).
package pointer

class PointerState(val uptime: Long, val positionOnScreen: Long, val down: Boolean)
