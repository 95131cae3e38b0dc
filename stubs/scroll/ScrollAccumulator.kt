// Stand-in for Compose's frame callback that flushes an accumulated scroll delta (unidentified internal), not in this build.
package scroll

class ScrollAccumulator {
    var pendingDelta = 0f
}
