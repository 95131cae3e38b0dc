// Stand-in for Compose UI's ScrollObservationScope (internal) and its ScrollAxisRange.
package platform

class ScrollObservation(val nodeId: Int) {
    var horizontalRange: Range? = null
    var verticalRange: Range? = null
    var lastHorizontalValue: Float? = null
    var lastVerticalValue: Float? = null

    class Range(val value: () -> Float)
}
