// Stand-in for Compose UI's LayoutNodeLayoutDelegate.MeasurePassDelegate: where it places the outer coordinator.
package node

class MeasureDelegate {
    var layerBlock: Any? = null
    var position = 0L
    var zIndex = 0f
}
