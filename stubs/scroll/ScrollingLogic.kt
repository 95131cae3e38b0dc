// Stand-in for Compose's gestures ScrollingLogic (internal), not in this build: it consumes the whole delta.
package scroll

class ScrollingLogic(val reverseDirection: Boolean) {
    fun dispatchScroll(scope: ScrollSession, delta: Long, source: Int) = delta
}
