// Stand-in for Compose animation-core's Transition.Segment, not in this build.
package animation

interface StateSegment {
    fun initialState(): Any?

    fun targetState(): Any?
}
