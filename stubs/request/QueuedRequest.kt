// Stand-in for Volley's Request.
package request

class QueuedRequest {
    var delivered = false
    val markers = ArrayList<String>()

    fun markDelivered() {
        delivered = true
    }

    /**
     * Always records, while Volley keeps markers only with debug logging on.
     */
    fun addMarker(tag: String) {
        markers.add(tag)
    }
}
