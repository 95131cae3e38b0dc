// Stand-in for Compose's BringIntoViewRequestPriorityQueue (internal), not in this build.
package scroll

class RequestQueue {
    val requests = mutableListOf<ScrollRequest>()
}
