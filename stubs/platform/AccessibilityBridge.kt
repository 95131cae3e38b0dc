// Stand-in for Compose UI's AndroidComposeViewAccessibilityDelegateCompat (its scroll event state).
package platform

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class AccessibilityBridge(val view: View) {
    var focusedVirtualViewId = -1
    var focusedNodeInfo: AccessibilityNodeInfo? = null
    val horizontalRanges = HashMap<Int, ScrollObservation.Range>()
    val verticalRanges = HashMap<Int, ScrollObservation.Range>()

    /**
     * Identity here; Compose maps the root node to the host view id.
     */
    fun toVirtualViewId(nodeId: Int) = nodeId

    fun currentNodes(): Map<Int, Node> = emptyMap()

    fun boundsInScreen(node: Node) = Rect()

    fun notifySubtreeChanged(layoutNode: Any) {}

    class Node(val node: Node?, val layoutNode: Any?)
}
