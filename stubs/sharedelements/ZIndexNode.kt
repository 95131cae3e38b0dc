// Stand-in for a Compose node placing itself at a z-index held in a MutableFloatState, not in this build.
package sharedelements

class ZIndexNode(val zIndexState: FloatState) {
    interface FloatState {
        fun floatValue(): Float
    }
}
