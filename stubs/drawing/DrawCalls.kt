// Stand-in for Compose's DrawScope.drawPath with its defaults, not in this build.
package drawing

import graphics.DrawPath
import graphics.PaintBrush
import node.NodeDrawScope

object DrawCalls {
    fun drawPath(scope: NodeDrawScope, path: DrawPath, brush: PaintBrush, alpha: Float, style: Any?, mask: Int) {}
}
